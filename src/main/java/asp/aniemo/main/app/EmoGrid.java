package asp.aniemo.main.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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

/**
 * Grid of the GIFs shipped by an external pack app. A tap previews one cell, and the buttons then
 * share, favourite or save the previewed GIF.
 */
public class EmoGrid extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory {

	private GifDrawable gifFromResource = null;
	private Resources externalResource = null;

	private int[] Ids;

	private String[] fileNamesArray;

	private File cacheDir;
	private File picturesDir;
	private String currentPackageName;

	private ImageSwitcher preview;

	// Notifications
	private NotificationManager mNotificationManager;
	private boolean hasWorked = true;
	// Handler for hiding the text-infobar
	private final Handler hiderHandler = new Handler();
	/**
	 * Cancels the single shared notification id, so whichever status notification is showing
	 * disappears NOTIF_DISPLAY_DURATION (2 s) after its last post.
	 */
	private Runnable notifHidder = new Runnable() {
		@Override
		public void run() {
			mNotificationManager.cancel(Constants.NOTIFICATION_ID);
		}
	};

	private AdView adView;

	private static String packName;
	private static String packTitle;

	private SQLHelper mySQLiteHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Notifications
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		setContentView(R.layout.grid);

		GridView griglia = (GridView) findViewById(R.id.grid);

		this.findViewById(R.id.btn_grid_back).setOnClickListener(this);
		this.findViewById(R.id.btn_grid_share).setOnClickListener(this);
		this.findViewById(R.id.btn_grid_add_pref).setOnClickListener(this);
		this.findViewById(R.id.btn_grid_save).setOnClickListener(this);

		// Get elements
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");

		// The launching intent must carry both extras; getExtras() returns null when it has none.
		Bundle extras = getIntent().getExtras();
		packName = extras.getString(Constants.PACKAGE_NAME_FROM_MAIN);
		packTitle = extras.getString(Constants.PACKAGE_TITLE_FROM_MAIN);

		// Set top Title
		((TextView) findViewById(R.id.grid_title)).setText(packTitle);
		((TextView) findViewById(R.id.grid_title)).setTypeface(font);
		((TextView) findViewById(R.id.tv_grid_descr)).setTypeface(font);

		PackageManager pm = getPackageManager();

		// The ext_pattern_name string must hold a format specifier that takes packName. Its result
		// is the pack app whose resources are read below.
		currentPackageName = String.format(getString(R.string.ext_pattern_name), packName);

		try {

			externalResource = pm.getResourcesForApplication(currentPackageName);

			// The pack must expose a string array named "data" listing its drawable names.
			// getIdentifier returns 0 when no such resource exists.
			int resId = externalResource.getIdentifier("data", "array", currentPackageName);

			fileNamesArray = externalResource.getStringArray(resId);

		} catch (PackageManager.NameNotFoundException e) {
			// The pack was removed meanwhile, so the grid stays empty.
			fileNamesArray = new String[0];
		}

		// Ids runs parallel to fileNamesArray: Ids[i] is the pack's drawable id for
		// fileNamesArray[i], or 0 if that name has no drawable. A grid position indexes both
		// arrays.
		Ids = new int[fileNamesArray.length];

		for (int i = 0; i < fileNamesArray.length; i++) {
			Ids[i] = externalResource.getIdentifier(fileNamesArray[i],
					"drawable", currentPackageName);
		}

		// ImageSwitcher & co
		// Get the switcher, and set it up
		preview = (ImageSwitcher) findViewById(R.id.is_grid);
		preview.setOnClickListener(this);
		preview.setFactory(this);

		preview.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		preview.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

		// These stay disabled until onItemClick sets selectedItem, so share, favourite and save
		// only act on a GIF the user has picked.
		findViewById(R.id.btn_grid_share).setEnabled(false);
		findViewById(R.id.btn_grid_add_pref).setEnabled(false);
		findViewById(R.id.btn_grid_save).setEnabled(false);

		// Prepare the directories where to host GIFS
		// - Internal (cache), for sharing
		cacheDir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Android" + File.separator + "data"
				+ File.separator + getPackageName() + File.separator + Constants.CACHE_DIR);
		// - Create them
		cacheDir.mkdirs();

		// - External (GIF), for permanent use/save
		picturesDir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ Constants.FILE_DIR_GIFS);
		// - Create them
		picturesDir.mkdirs();

		// Database helper for favourites and share times
		mySQLiteHelper = new SQLHelper(this);

		// The ids belong to the pack's resource table, not this app's R, so the adapter must
		// decode them through externalResource.
		griglia.setAdapter(new EmoGridAniAdapter(getApplicationContext(), Ids, externalResource));
		griglia.setOnItemClickListener(this);

		// Banner
		// Create the AdView
		adView = new AdView(this);
		adView.setAdUnitId(Constants.AD_CODE);
		adView.setAdSize(AdSize.SMART_BANNER);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout = (LinearLayout) findViewById(R.id.ADMOB_grid);
		layout.addView(adView);

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// hide adView till adLoaded Successfully to prevent blank space and
		// gaps
		// at the bottom
		adView.setVisibility(View.GONE);
		// Only a successful load makes the banner visible. After a failed load it stays GONE.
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

		// Grid elements
		switch (v.getId()) {
		case R.id.btn_grid_back:
			finish();
			break;
		case R.id.is_grid:
			// The share button's enabled state marks that an item has been selected, so the
			// full-size dialog opens only after a pick.
			if (findViewById(R.id.btn_grid_share).isEnabled()) {
				final Dialog dialog = new Dialog(this);
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
				dialog.setContentView(R.layout.big_image_lay);
				dialog.setCancelable(true);
				// for dismissing anywhere you touch
				View masterView = dialog.findViewById(R.id.image_bkg);
				masterView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				// A separate GifDrawable for the dialog, so the preview's animation is untouched.
				// If it stays null, the dialog shows no image.
				GifDrawable bigImage = null;
				try {
					bigImage = new GifDrawable(externalResource, externalResource
							.getIdentifier(this.fileNamesArray[selectedItem], "drawable", currentPackageName));
				} catch (Resources.NotFoundException | IOException e) {
					e.printStackTrace();
				} finally {

					((ImageView) dialog.findViewById(R.id.big_image))
							.setImageDrawable(bigImage);
					if (bigImage != null) {
						bigImage.start();
					}
				}

				dialog.show();
			}
			break;
		case R.id.btn_grid_share:
			// perform helping vibration
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

			// The copy goes to the external cache as <name>.gif, and its file Uri is handed to the
			// receiving app.
			File fileToSend = new File(cacheDir,
					this.fileNamesArray[selectedItem] + Constants.FILE_EXTENSION);

			Uri gifUri = Uri.fromFile(fileToSend);

			if (Utils.isExternalStorageWritable()) {
				// Effetivamente va copiato il file
				try (InputStream is = externalResource.openRawResource(Ids[selectedItem]);
						OutputStream os = new FileOutputStream(fileToSend)) {
					byte[] dati = new byte[is.available()];
					is.read(dati);
					os.write(dati);

					// Record the share time in the database
					mySQLiteHelper.openToWrite();
					// The second key is packName followed by the file name, e.g. "cats" and "hug"
					// give "catshug". A copy that throws is neither recorded nor shared.
					mySQLiteHelper.putTime(this.fileNamesArray[selectedItem],
							packName.concat(this.fileNamesArray[selectedItem]),
							packTitle, currentPackageName);

					mySQLiteHelper.close();

					Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
					shareImageIntent.putExtra(Intent.EXTRA_STREAM, gifUri);
					shareImageIntent.setType(Constants.MIME_GIF_IMAGES);
					startActivity(Intent.createChooser(shareImageIntent,
							getString(R.string.dialog_share)));
				} catch (IOException e) {
				}
			}

			break;
		case R.id.btn_grid_add_pref:
			Notification.Builder notification;
			// Reset on every click. Only the catch clears it, so the success notification below
			// appears only when the database write did not throw.
			hasWorked = true;
			try {
				mySQLiteHelper.openToWrite();
				mySQLiteHelper.putFav(this.fileNamesArray[selectedItem],
						packName.concat(this.fileNamesArray[selectedItem]),
						packTitle, currentPackageName);
				mySQLiteHelper.close();
			} catch (Exception e) {
				hasWorked = false;
				mySQLiteHelper.close();

				// Info of notification -> error message
				notification = new Notification.Builder(getApplicationContext())
						.setContentTitle(getString(R.string.app_name))
						.setContentText(getString(R.string.msg_prefs_no))
						.setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
						.setSmallIcon(R.drawable.ic_notif_error)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
						.setCategory(Notification.CATEGORY_STATUS)
						.setPriority(Notification.PRIORITY_MAX)
						.setVibrate(Constants.NOTIF_VIBRATION_DURATION)
						.setShowWhen(false).setAutoCancel(true);

				// Cancel the potential previous notification hiding and launch a new one
				hiderHandler.removeCallbacks(notifHidder);

				// Show it!
				mNotificationManager.notify(Constants.NOTIFICATION_ID, notification.build());

				// Set timer to hide the notification
				hiderHandler.postDelayed(notifHidder,
						Constants.NOTIF_DISPLAY_DURATION);
			} finally {
				if (hasWorked) {

					// Info of notification -> creation done
					notification = new Notification.Builder(getApplicationContext())
							.setContentTitle(getString(R.string.msg_prefs_ok))
							.setContentText(getString(android.R.string.ok))
							.setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_yellow))
							.setSmallIcon(R.drawable.ic_notif_thumb_up)
							.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
							.setCategory(Notification.CATEGORY_STATUS)
							.setPriority(Notification.PRIORITY_MAX)
							.setVibrate(Constants.NOTIF_VIBRATION_DURATION)
							.setShowWhen(false).setAutoCancel(true);

					// Cancel the potential previous notification hiding and launch a new one
					hiderHandler.removeCallbacks(notifHidder);

					// Show it!
					mNotificationManager.notify(Constants.NOTIFICATION_ID,
							notification.build());

					// Set timer to hide the notification
					hiderHandler.postDelayed(notifHidder,
							Constants.NOTIF_DISPLAY_DURATION);
				}
			}

			break;
		case R.id.btn_grid_save:
			// perform helping vibration
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

			File fileName = new File(picturesDir,
					this.fileNamesArray[selectedItem] + Constants.FILE_EXTENSION);

			if (Utils.isExternalStorageWritable()) {

				// Effetivamente va copiato il file
				try (InputStream is = externalResource.openRawResource(Ids[selectedItem]);
						OutputStream os = new FileOutputStream(fileName)) {
					byte[] dati = new byte[is.available()];
					is.read(dati);
					os.write(dati);

					// Info of notification -> saved
					Notification.Builder savedNotification = new Notification.Builder(
							getApplicationContext())
							.setContentTitle(getString(android.R.string.ok))
							.setContentText(getString(R.string.msg_saved))
							.setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_green))
							.setSmallIcon(android.R.drawable.stat_sys_download_done)
							.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
							.setCategory(Notification.CATEGORY_STATUS)
							.setPriority(Notification.PRIORITY_MAX)
							.setVibrate(Constants.NOTIF_VIBRATION_DURATION)
							.setShowWhen(false).setAutoCancel(true);

					// Drops a hide still pending from an earlier notification, so it cannot cancel
					// this one early. A copy that throws gets neither the saved notice nor the
					// media scan.
					hiderHandler.removeCallbacks(notifHidder);

					// Show it!
					mNotificationManager.notify(Constants.NOTIFICATION_ID,
							savedNotification.build());

					// Set timer to hide the notification
					hiderHandler.postDelayed(notifHidder,
							Constants.NOTIF_DISPLAY_DURATION);

					// Tell the media scanner about the new file so that it is
					// immediately available to the user.
					MediaScannerConnection.scanFile(getApplicationContext(),
							new String[] { fileName.toString() }, null, null);
				} catch (IOException e) {
				}
			}

			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Share, favourite, save and the big-image dialog all index fileNamesArray and Ids with
		// this position.
		selectedItem = position;

		((TextView) findViewById(R.id.tv_grid_descr)).setText(R.string.preview_item);
		preview.setBackgroundColor(Color.WHITE);

		// A GIF that fails to decode leaves the preview empty, not showing the previous pick.
		gifFromResource = null;
		try {
			gifFromResource = new GifDrawable(externalResource, externalResource
					.getIdentifier(this.fileNamesArray[position], "drawable", currentPackageName));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) { // TODO: Manage IOException
		} finally {

			preview.setImageDrawable(gifFromResource);
			if (gifFromResource != null) {
				gifFromResource.start();
			}
		}

		findViewById(R.id.btn_grid_share).setEnabled(true);
		findViewById(R.id.btn_grid_add_pref).setEnabled(true);
		findViewById(R.id.btn_grid_save).setEnabled(true);

	}

	// ViewFactory implementation
	@Override
	public View makeView() {
		// Called by the ImageSwitcher for each child view. A GifImageView lets the set GifDrawable
		// animate, and FIT_CENTER keeps its aspect ratio.
		GifImageView imageView = new GifImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	@Override
	protected void onDestroy() {
		// The banner is paused, resumed and destroyed along with the activity, so it does not keep
		// running while the screen is hidden or gone.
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

	/**
	 * Starts at 0 but is read only after a grid click, because the buttons that use it start
	 * disabled.
	 */
	private int selectedItem = 0;

}
