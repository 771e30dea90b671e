/*
 * Shows the animated GIFs of a separately installed pack app in a grid, previews the tapped one,
 * and lets the user hand it back to the caller, save it to the public Pictures folder, or store it
 * as a favourite. onCreate builds the pack's package name from the extras, reads the pack's "data"
 * string array of file names and turns each name into a drawable id, and those ids feed the grid
 * adapter. onItemClick sets selectedItem and enables the buttons, and the enlarge, share,
 * favourite and save handlers all index fileNamesArray and Ids with it. Every notification shares
 * one id and one Handler-posted hide task.
 */
package asp.aniemo.main.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EmoGridPicker extends Activity implements OnClickListener,
		OnItemClickListener, ViewFactory {

	/**
	 * Its child views come from makeView, and each new drawable fades the old image out and the
	 * new one in.
	 */
	private ImageSwitcher preview;
	private AdView adView;
	/**
	 * Index of the last tapped cell into both fileNamesArray and Ids; the handlers that read it
	 * can only run after onItemClick has enabled them.
	 */
	private int selectedItem = 0;

	private File picturesDir;
	private File cacheDir;
	/**
	 * Parallel to fileNamesArray: Ids[i] is the drawable id of fileNamesArray[i] in the pack's
	 * resources, or 0 when getIdentifier finds no such drawable.
	 */
	private int[] Ids;
	private String[] fileNamesArray;
	private String packName;
	private String packTitle;
	private String currentPackageName;
	private SQLHelper mySQLiteHelper;
	/**
	 * Tells the finally block of the favourite handler whether putFav threw, so only one of the
	 * two notices is shown.
	 */
	private boolean hasWorked = true;
	private NotificationManager mNotificationManager;
	/**
	 * Drawable shown in the preview; replaced on every grid tap.
	 */
	private GifDrawable gif;
	/**
	 * Resources of the pack app, not of this one, so every id here is resolved against
	 * currentPackageName; it stays null when the pack is not found, and the file name array is
	 * then empty.
	 */
	private Resources externalResouces;
	/**
	 * Created while the activity is constructed, so hide_notification runs on that thread's
	 * looper.
	 */
	private final Handler notificationHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		setContentView(R.layout.grid);
		GridView griglia = (GridView) findViewById(R.id.grid);

		findViewById(R.id.btn_grid_back).setOnClickListener(this);
		findViewById(R.id.btn_grid_share).setOnClickListener(this);
		findViewById(R.id.btn_grid_add_pref).setOnClickListener(this);
		findViewById(R.id.btn_grid_save).setOnClickListener(this);

		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		Bundle extras = getIntent().getExtras();
		// The starting intent must carry these extras, since getExtras is used without a null
		// check.
		packName = extras.getString(Constants.PACKAGE_NAME_FROM_MAIN);

		packTitle = extras.getString(Constants.PACKAGE_TITLE_FROM_MAIN);
		((TextView) findViewById(R.id.grid_title)).setText(packTitle);
		((TextView) findViewById(R.id.grid_title)).setTypeface(font);

		((TextView) findViewById(R.id.tv_grid_descr)).setTypeface(font);

		((ImageButton) findViewById(R.id.btn_grid_share))
				.setImageResource(R.drawable.btn_take);

		PackageManager pm = getPackageManager();
		// Package name of the pack app, made by putting packName into the format string
		// R.string.ext_pattern_name.
		currentPackageName = String.format(getString(R.string.ext_pattern_name),
				packName);
		try {
			externalResouces = pm.getResourcesForApplication(currentPackageName);

//			identifica il vettore denominato "data" con nomi file contenuto in
//			fileNamesArray e ne fa un array di stringhe.
			int id = externalResouces.getIdentifier("data", "array", currentPackageName);
			fileNamesArray = externalResouces.getStringArray(id);

		} catch (NameNotFoundException e) {
			// The pack was removed meanwhile, so the grid stays empty.
			fileNamesArray = new String[0];
		}
//		crea un array di interi che conterrà tutti gli ID delle risorse.
		Ids = new int[fileNamesArray.length];
		for (int i = 0; i < fileNamesArray.length; i++) {
//			recupera l'id della risorsa
			Ids[i] = externalResouces.getIdentifier(fileNamesArray[i],
					"drawable", currentPackageName);
		}

		preview = (ImageSwitcher) findViewById(R.id.is_grid);
		preview.setOnClickListener(this);
		preview.setFactory(this);
		preview.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		preview.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));
		// The buttons start disabled because no item is chosen yet; the preview click also reads
		// the share button's enabled state as its "an item is selected" test.
		findViewById(R.id.btn_grid_share).setEnabled(false);
		findViewById(R.id.btn_grid_add_pref).setEnabled(false);
		findViewById(R.id.btn_grid_save).setEnabled(false);

		// Share copies are written under this app's folder in external storage, and the URI handed
		// back points at that copy.
		cacheDir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Android" + File.separator + "data"
				+ File.separator + getPackageName() + File.separator + Constants.CACHE_DIR);
		// The boolean result is ignored; mkdirs returns false when the folder already exists.
		cacheDir.mkdirs();

//		recupera la cartella Pictures
		picturesDir = new File(
//				path cartella pubblica
				Environment.getExternalStoragePublicDirectory(
//				fornisce riferimento a cartella, le costanti sono riferimenti a cartelle "tipiche" 
						Environment.DIRECTORY_PICTURES)
//				sottocartella
				+ Constants.FILE_DIR_GIFS);
//		crea anche la cartella Pictures se non esiste già (mkdir = make directories).
		picturesDir.mkdirs();

		// The helper is opened and closed around each single write in onClick rather than held
		// open.
		mySQLiteHelper = new SQLHelper(this);
//		associa all'oggetto grid un adapter con i parametri passati al metodo
		griglia.setAdapter(new EmoGridAniAdapter(getApplicationContext(), Ids,
//				il pacchetto dal quale estrarre le risorse
				externalResouces));
//		assegna al listener di click sulla grid lo stesso activity
		griglia.setOnItemClickListener(this);
//		AdMob code
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// SMART_BANNER lets the banner take the screen's width.
		adView.setAdSize(AdSize.SMART_BANNER);
		((LinearLayout) findViewById(R.id.ADMOB_grid)).addView(adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		// The banner stays hidden until onAdLoaded makes it visible, so no empty space shows when
		// no ad loads.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}			
		});
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_grid_back:
			finish();
			break;
		case R.id.is_grid:

			// Before the first grid tap the share button is still disabled, so a tap on the
			// preview then does nothing.
			if (findViewById(R.id.btn_grid_share).isEnabled()) {
				final Dialog dialog = new Dialog(this);

				// requestFeature has to run before setContentView; Android throws if a window
				// feature is requested after content is added.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);

				dialog.setContentView(R.layout.big_image_lay);
				dialog.setCancelable(true);
				// Tapping the background dismisses the dialog, and setCancelable also lets the
				// back key close it.
				dialog.findViewById(R.id.image_bkg).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

				// A local drawable separate from the preview's field, so the enlarged copy
				// animates on its own; when decoding fails the finally block sets null and the
				// dialog opens with an empty image.
				GifDrawable gif = null;
				try {
					gif = new GifDrawable(externalResouces, externalResouces
							.getIdentifier(fileNamesArray[selectedItem],
									"drawable", currentPackageName));
				} catch (NotFoundException | IOException e) {
					e.printStackTrace();
				} finally {
					((ImageView) dialog.findViewById(R.id.big_image))
							.setImageDrawable(gif);
					if (gif != null) {
						gif.start();
					}
				}
				dialog.show();
			}
			break;
		case R.id.btn_grid_share:
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			// Cache file name is the item name plus FILE_EXTENSION, so choosing "smile" writes
			// "smile" + FILE_EXTENSION inside cacheDir and overwrites an earlier copy of the same
			// name.
			File fileName_share = new File(cacheDir,
					fileNamesArray[selectedItem] + Constants.FILE_EXTENSION);
			Uri gifUri = Uri.fromFile(fileName_share);

			if (Utils.isExternalStorageWritable()) {
				try (InputStream is = externalResouces
							.openRawResource(Ids[selectedItem]);
						OutputStream os = new FileOutputStream(fileName_share)) {
					// The buffer is sized from is.available(), and the resource is copied with one
					// read and one write.
					byte[] dati = new byte[is.available()];
					is.read(dati);
					os.write(dati);

					// Only a copy that succeeded goes on. It records the item's time under the key
					// packName + file name (for example "pack" + "smile" gives "packsmile"). It
					// then finishes with RESULT_OK and the file URI under "inline-data". When the
					// copy throws or storage is not writable, the activity stays open.
					mySQLiteHelper.openToWrite();
					mySQLiteHelper.putTime(fileNamesArray[selectedItem],
							packName.concat(fileNamesArray[selectedItem]),
							packTitle, currentPackageName);
					mySQLiteHelper.close();
					Intent result = new Intent();
					Bundle extras_share = new Bundle();
					extras_share.putString(Constants.RESULT_INTENT, gifUri.toString());
					result.putExtras(extras_share);
					setResult(RESULT_OK, result);
					finish();
				} catch (IOException e) {
				}
			}
			break;
		case R.id.btn_grid_add_pref:

			// Assigned either in the catch for the error notice or in the finally for the success
			// notice.
			Builder notif_pref;
			// Reset on every click, so an earlier failed add does not hide this one's success.
			hasWorked = true;
			try {
				// If openToWrite or putFav throws, the catch closes the helper, sets hasWorked to
				// false and posts the red notice; the finally then sees false and skips the yellow
				// one.
				mySQLiteHelper.openToWrite();
				mySQLiteHelper.putFav(fileNamesArray[selectedItem],
						packName.concat(fileNamesArray[selectedItem]),
						packTitle, currentPackageName);
				mySQLiteHelper.close();

			} catch (Exception e) {
				hasWorked = false;
				mySQLiteHelper.close();
				notif_pref = new Notification.Builder(getApplicationContext())
						.setContentTitle(getString(R.string.app_name))
						.setContentText(getString(R.string.msg_prefs_no))
						.setColor(Utils.getRGBColor(getApplicationContext(),
								R.color.notif_red))
						.setSmallIcon(R.drawable.ic_notif_error)
						.setLargeIcon(
								BitmapFactory.decodeResource(getResources(),
										R.drawable.ic_launcher))
						.setCategory(Notification.CATEGORY_STATUS)
						.setPriority(Notification.PRIORITY_MAX)
						.setVibrate(Constants.NOTIF_VIBRATION_DURATION)
						.setShowWhen(false).setAutoCancel(true);
				// Every notice uses NOTIFICATION_ID, so each notify replaces the previous one.
				// Removing the pending hide first stops an older timer from cancelling the new
				// notice early.
				notificationHandler.removeCallbacks(hide_notification);
				mNotificationManager.notify(Constants.NOTIFICATION_ID,
						notif_pref.build());
				notificationHandler.postDelayed(hide_notification,
						Constants.NOTIF_DISPLAY_DURATION);
			} finally {
				// Runs after both paths; only a write that threw nothing reaches the success
				// notice.
				if (hasWorked == true) {

					notif_pref = new Notification.Builder(
							getApplicationContext())
							.setContentTitle(
									getString(R.string.msg_prefs_ok))
							.setContentText(
									getString(android.R.string.ok))
							.setColor(Utils.getRGBColor(getApplicationContext(),
									R.color.notif_yellow))
							.setSmallIcon(R.drawable.ic_notif_thumb_up)
							.setLargeIcon(
									BitmapFactory.decodeResource(
											getResources(),
											R.drawable.ic_launcher))
							.setCategory(Notification.CATEGORY_STATUS)
							.setPriority(Notification.PRIORITY_MAX)
							.setVibrate(Constants.NOTIF_VIBRATION_DURATION)
							.setShowWhen(false).setAutoCancel(true);
					notificationHandler.removeCallbacks(hide_notification);
					mNotificationManager
							.notify(Constants.NOTIFICATION_ID, notif_pref.build());
					notificationHandler.postDelayed(hide_notification,
							Constants.NOTIF_DISPLAY_DURATION);
				}
			}
			break;
		case R.id.btn_grid_save:

			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			// Saved copies go to the public Pictures subfolder FILE_DIR_GIFS, under the item name
			// plus FILE_EXTENSION.
			File fileName = new File(picturesDir,
					fileNamesArray[selectedItem] + Constants.FILE_EXTENSION);

			// When storage is not writable nothing is copied and no notice appears.
			if (Utils.isExternalStorageWritable()) {
				try (InputStream is = externalResouces
							.openRawResource(Ids[selectedItem]);
						OutputStream os = new FileOutputStream(fileName)) {
					byte[] dati = new byte[is.available()];
					is.read(dati);
					os.write(dati);

					Builder notif = new Notification.Builder(
							getApplicationContext())
							.setContentTitle(
									getString(android.R.string.ok))
							.setContentText(getString(R.string.msg_saved))
							.setColor(Utils.getRGBColor(getApplicationContext(),
									R.color.notif_green))
							.setSmallIcon(
									android.R.drawable.stat_sys_download_done)
							.setLargeIcon(
									BitmapFactory.decodeResource(
											getResources(),
											R.drawable.ic_launcher))
							.setCategory(Notification.CATEGORY_STATUS)
							.setPriority(Notification.PRIORITY_MAX)
							.setVibrate(Constants.NOTIF_VIBRATION_DURATION)
							.setShowWhen(false).setAutoCancel(true);
					notificationHandler.removeCallbacks(hide_notification);
					mNotificationManager.notify(Constants.NOTIFICATION_ID,
							notif.build());
					notificationHandler.postDelayed(hide_notification,
							Constants.NOTIF_DISPLAY_DURATION);

					// Scanning makes the saved file visible to gallery apps. A copy that throws
					// gets neither the saved notice nor the scan.
					MediaScannerConnection.scanFile(getApplicationContext(),
							new String[] { fileName.toString() }, null, null);
				} catch (IOException e) {
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Cancels the shared notification id; each handler posts it NOTIF_DISPLAY_DURATION
	 * milliseconds after its notify call.
	 */
	private Runnable hide_notification = new Runnable() {
		public void run() {
			mNotificationManager.cancel(Constants.NOTIFICATION_ID);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Grid positions match fileNamesArray indexes because the adapter was built from Ids,
		// which has the same length and order.
		selectedItem = position;
		((TextView) findViewById(R.id.tv_grid_descr))
				.setText(R.string.preview_item);

		preview.setBackgroundColor(Color.WHITE);
		
		// Cleared first, so a GIF that fails to decode leaves the preview empty instead of showing
		// the previous drawable again.
		gif = null;
		try {
			// The id is looked up again by name, giving the same value as Ids[position].
			gif = new GifDrawable(externalResouces, externalResouces
					.getIdentifier(fileNamesArray[position], "drawable",
							currentPackageName));
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} finally {
			preview.setImageDrawable(gif);
			if (gif != null) {
				gif.start();
			}
		}

		// Enabling the buttons here is what makes selectedItem valid for the share, favourite,
		// save and enlarge handlers.
		findViewById(R.id.btn_grid_share).setEnabled(true);
		findViewById(R.id.btn_grid_add_pref).setEnabled(true);
		findViewById(R.id.btn_grid_save).setEnabled(true);
	}

	@Override
	public View makeView() {
		// Called by the ImageSwitcher after setFactory to build its two child views; GifImageView
		// lets the GifDrawables animate.
		GifImageView imageView = new GifImageView(this);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new ImageSwitcher.LayoutParams(
				ImageSwitcher.LayoutParams.MATCH_PARENT,
				ImageSwitcher.LayoutParams.MATCH_PARENT));

		return imageView;
	}

	@Override
	protected void onDestroy() {
		// The banner's lifecycle follows the activity: destroy here, pause in onPause, resume in
		// onResume.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}
}
