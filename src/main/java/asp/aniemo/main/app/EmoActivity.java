/*
 * Shows a main screen that splits a fixed list of packs, read from resource arrays, into an
 * installed tab and a not-installed tab, and offers a credits dialog with its own tabbed settings
 * and help pages. onCreate fixes the order: it loads preferences, syncs a gallery alias component
 * with the stored choice, attaches the main pager, wires the header buttons, then sets up a banner
 * and, on some launches, an interstitial. Each main tab page reruns loadData, which fills the four
 * parallel name and title arrays that the list adapters and click handlers read. The settings page
 * shares mPrefs, componentGallery and flagGallery with onCreate. Both delete buttons share
 * notificationHandler, hideNotification and one notification id. Installed rows open EmoGrid or a
 * choice dialog, and not-installed rows open a store page.
 */
package asp.aniemo.main.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import asp.aniemo.main.app.views.CustomButton;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.twotoasters.jazzylistview.JazzyListView;

import java.util.ArrayList;
import java.util.Random;

public class EmoActivity extends Activity implements OnClickListener {

	/**
	 * Set in onCreate before any pager page exists; the run counter, the gallery checkbox and the
	 * sort radio group all read and write through it.
	 */
	private SharedPreferences mPrefs = null;
	/**
	 * Holds one of the two radio string values, the date one or the category one; it is loaded
	 * each time the settings page is built and rewritten on every radio change.
	 */
	private String sorting;
	/**
	 * Mirrors the stored gallery flag and defaults to true when the key is absent; it is read
	 * again each time the settings page is built.
	 */
	private boolean showAsGallery = true;
	/**
	 * The alias component inside this package, named by ALIAS_ACTIVITY_GALLERY, that is enabled or
	 * disabled to follow the gallery preference.
	 */
	private ComponentName componentGallery;
	/**
	 * Last enabled-state value written for componentGallery, set by onCreate at launch and by the
	 * settings checkbox afterwards.
	 */
	private int flagGallery;
	/**
	 * Obtained first in onCreate; both delete handlers post through it and hideNotification
	 * cancels through it.
	 */
	private NotificationManager mNotificationManager;
	/**
	 * Schedules hideNotification. Both delete paths remove any pending run before posting again,
	 * so the notification stays NOTIF_DISPLAY_DURATION after the latest delete.
	 */
	private final Handler notificationHandler = new Handler();
	/** Holds the interstitial's delayed show, which onDestroy drops if it is still pending. */
	private final Handler interstitialHandler = new Handler();
	/**
	 * Created only on launches where the run counter reaches its threshold; on other launches it
	 * stays null.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Replaced by a new dialog on every credits tap; the close listeners dismiss whatever dialog
	 * this field holds when they fire.
	 */
	private Dialog dialog;
	/**
	 * The main-screen banner; onPause, onResume and onDestroy act only on this instance.
	 */
	private AdView adView;

	/**
	 * Built when the installed page is instantiated; click handlers use its getters to map a row
	 * position back to a pack name and title.
	 */
	private ListAdapt installedAdapt;
	/**
	 * Counterpart for the not-installed page, read by that page's item click handler.
	 */
	private ListAdapt NOTinstalledAdapt;

	/**
	 * The four arrays are written only by loadData and are parallel: index i of a names array
	 * matches index i of its titles array.
	 */
	private String[] installedPackNames;
	private String[] installedPackTitles;
	private String[] NOTinstalledPackNames;
	private String[] NOTinstalledPackTitles;

	/**
	 * Runs its steps in a fixed order: preferences before the gallery sync that reads them, the
	 * pager before the tab strip that binds to it, and the banner before its listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_b);

		// Every read and write of the gallery flag, sort choice and run counter goes through this
		// one private preferences file.
		mPrefs = getSharedPreferences(Constants.SHARED_PREFS_TITLE, Activity.MODE_PRIVATE);
		showAsGallery = mPrefs.getBoolean(Constants.PREF_KEY_GALLERY, true);
		componentGallery = new ComponentName(this.getPackageName(),
				Constants.ALIAS_ACTIVITY_GALLERY);
		// Applies the stored gallery choice to the alias on every launch, so a missing key
		// (default true) leaves it enabled; DONT_KILL_APP keeps this process alive while the state
		// changes.
		if (showAsGallery)
			flagGallery = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		else
			flagGallery = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		getPackageManager().setComponentEnabledSetting(componentGallery,
				flagGallery, PackageManager.DONT_KILL_APP);

		// The tab count comes from tabs_main, but the adapter only builds pages for positions 0
		// and 1.
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		MainPagerAdapter adapter = new MainPagerAdapter(EmoActivity.this);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// TAB_TEX_SIZE is converted from dp to pixels before it is given to the tab strip.
		tabs.setTextSize(Utils.dpToPx(getResources(), Constants.TAB_TEX_SIZE));
		tabs.setViewPager(pager);

		// All three header views share this activity as listener, and onClick tells them apart by
		// view id.
		findViewById(R.id.btn_main_close).setOnClickListener(this);
		findViewById(R.id.btn_main_credits).setOnClickListener(this);
		findViewById(R.id.lay_prefs_main).setOnClickListener(this);

		// The asset typeface is applied to the two header labels only.
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		((TextView) findViewById(R.id.tv_prefs_main)).setTypeface(font);
		((TextView) findViewById(R.id.tv_chrono_main)).setTypeface(font);

		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout admob = ((LinearLayout) findViewById(R.id.ADMOB_main));
		admob.addView(adView);
		AdRequest request = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(request);
		// Kept GONE so the empty container takes no space; only onAdLoaded makes it visible, so a
		// load that never succeeds leaves it hidden.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});

		// Counts launches between interstitials. For example, if SHOW_EVERY were 3, stored counts
		// 0 and 1 become 1 and 2 with no ad, and count 2 shows the ad and resets to 0, so one
		// launch in three requests one.
		int runCount = mPrefs.getInt(Constants.KEY_RUN_COUNT, 0);
		boolean showInterstitial;
		if (runCount < Constants.SHOW_EVERY - 1) {
			showInterstitial = false;
			mPrefs.edit().putInt(Constants.KEY_RUN_COUNT, runCount + 1).apply();
		} else {
			showInterstitial = true;
			mPrefs.edit().putInt(Constants.KEY_RUN_COUNT, 0).apply();
		}
		if (showInterstitial) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The loaded flag is checked again before a show is scheduled.
					if (interstitialAd.isLoaded()) {
						Random rnd = new Random();
						// The ad shows MIN_DELAY to just under MAX_DELAY, 10000 to 14999 ms, after
						// it loads.
						int randomInterval = rnd.nextInt(Constants.MAX_DELAY
								- Constants.MIN_DELAY) + Constants.MIN_DELAY;
						// Posting through interstitialHandler lets onDestroy drop a show that has
						// not run yet.
						interstitialHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								interstitialAd.show();
							}
						}, randomInterval);
					}
				}
			});
			AdRequest requestInter = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			// The listener is set before loading, so onAdLoaded sees this request's result.
			interstitialAd.loadAd(requestInter);
		}
	}

	// ADAPTER PER I TAB DELLA MAIN ACTIVITY
	private class MainPagerAdapter extends PagerAdapter {
		/**
		 * Initialised when the adapter is built, from the outer activity's resources; getCount and
		 * getPageTitle both rely on it, so positions run from 0 to its length minus one.
		 */
		private final String[] TITLES = getResources().getStringArray(
				R.array.tabs_main);
		Context mContext;

		/**
		 * Keeps the application context, which is later used for inflating pages and creating the
		 * list adapters.
		 */
		public MainPagerAdapter(EmoActivity myActivity) {
			mContext = myActivity.getApplicationContext();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		/**
		 * Each call inflates a fresh page, reruns loadData so the lists reflect what is installed
		 * right now, builds a new adapter from the refreshed arrays and adds the page at index 0
		 * of the container. Any position other than 0 or 1 returns null without adding a view.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View inflatedView = null;
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			switch (position) {
			case 0:
				inflatedView = layoutInflater
						.inflate(R.layout.installed, null);

				// Must run before the ListAdapt below, which takes the installed arrays as they
				// stand after this call.
				loadData();
				JazzyListView installed_content = (JazzyListView) inflatedView
						.findViewById(R.id.list_installed);
				// The empty-message view appears when loadData found zero installed packs.
				installed_content.setEmptyView(inflatedView
						.findViewById(R.id.installed_empty_message));
				// The final flag differs between the two tabs: true here and false for the
				// not-installed list.
				installedAdapt = new ListAdapt(
						mContext.getApplicationContext(),
						installedPackNames, installedPackTitles, true);
				installed_content.setAdapter(installedAdapt);

				installed_content
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {
								v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								// Opens EmoGrid for the tapped row, passing the short pack name
								// and its title as extras under the two PACKAGE_*_FROM_MAIN keys.
								Intent startGrid = new Intent().setClass(
										getApplicationContext(),
										EmoGrid.class);
								Bundle extras = new Bundle();
								String selectedPName = installedAdapt
										.getPackageName(position);
								String selectedPTitle = installedAdapt
										.getPackageTitle(position);
								extras.putString(Constants.PACKAGE_NAME_FROM_MAIN, selectedPName);
								extras.putString(Constants.PACKAGE_TITLE_FROM_MAIN,
										selectedPTitle);
								startGrid.putExtras(extras);
								startActivity(startGrid);
							}
						});

				installed_content
						.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
							@Override
							public boolean onItemLongClick(AdapterView<?> parent,
									View v, final int position, long id) {
								v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
								// A long press opens a titleless, transparent, cancellable dialog.
								// requestFeature has to come before setContentView, or the
								// platform throws.
								final Dialog chooseDialog = new Dialog(
										EmoActivity.this);
								chooseDialog.getWindow().requestFeature(
										Window.FEATURE_NO_TITLE);
								chooseDialog.getWindow().setBackgroundDrawableResource(
												android.R.color.transparent);
								chooseDialog.setCancelable(true);
								chooseDialog.setCanceledOnTouchOutside(true);
								chooseDialog.setContentView(R.layout.dialog_choose);

								((TextView) chooseDialog
										.findViewById(R.id.dialog_choose_title))
										.setText(installedAdapt
												.getPackageTitle(position));

								chooseDialog
										.findViewById(R.id.dialog_choose_info)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														// Expands the short name into a full package with
														// ext_pattern_name, opens that package's system
														// details screen, then dismisses the dialog and
														// finishes this activity.
														String packName = String
																.format(getString(R.string.ext_pattern_name),
																		installedPackNames[position]);
														showInstalledAppDetails(
																getApplicationContext(),
																packName);
														chooseDialog.dismiss();
														EmoActivity.this
																.finish();
													}
												});

								chooseDialog
										.findViewById(
												R.id.dialog_choose_store_pack)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														// Tries the store app URI pattern first; if no
														// activity handles it, the go_to_web_store pattern
														// opens the same pack through a browser.
														try {
															startActivity(new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse(String
																			.format(getString(R.string.go_to_play_store),
																					installedAdapt
																							.getPackageName(position)))));
														} catch (ActivityNotFoundException e) {
															startActivity(new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse(String
																			.format(getString(R.string.go_to_web_store),
																					installedAdapt
																							.getPackageName(position)))));
														}
														chooseDialog.dismiss();
													}
												});

								// Opens this app's own store page, with the same fallback from the
								// store scheme to the web address.
								chooseDialog
										.findViewById(R.id.dialog_choose_store_app)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														try {
															startActivity(new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse("market://details?id=asp.aniemo.main.app")));
														} catch (ActivityNotFoundException e) {
															startActivity(new Intent(
																	Intent.ACTION_VIEW,
																	Uri.parse("https://play.google.com/store/apps/details?id=asp.aniemo.main.app")));
														}
														chooseDialog.dismiss();
													}
												});

								chooseDialog.show();
								// Returning true consumes the long press, so no item click follows
								// it.
								return true;
							}
						});

				inflatedView.invalidate();
				// Index 0 places the page first among the container's children; the pager matches
				// pages through isViewFromObject, not by child order.
				container.addView(inflatedView, 0);
				break;

			// The not-installed page follows the same steps with the NOTinstalled arrays, and its
			// rows lead to the store.
			case 1:
				inflatedView = layoutInflater.inflate(R.layout.not_installed,
						null);

				loadData();
				JazzyListView not_installed_content = (JazzyListView) inflatedView
						.findViewById(R.id.list_not_installed);
				not_installed_content
						.setEmptyView(inflatedView.findViewById(R.id.not_installed_empty_message));
				NOTinstalledAdapt = new ListAdapt(
						mContext.getApplicationContext(),
						NOTinstalledPackNames, NOTinstalledPackTitles, false);
				not_installed_content.setAdapter(NOTinstalledAdapt);

				not_installed_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {
						v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
						// Opens the pack's store page, using the web pattern when no store app
						// resolves. The activity finishes after either branch.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(String.format(
											getString(R.string.go_to_play_store),
											NOTinstalledAdapt
													.getPackageName(position)))));
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(String.format(
											getString(R.string.go_to_web_store),
											NOTinstalledAdapt
													.getPackageName(position)))));
						}
						EmoActivity.this.finish();
					}
				});

				inflatedView.invalidate();
				container.addView(inflatedView, 0);
				break;
			default:
				break;
			}
			return inflatedView;
		}

		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			// Dropped pages are removed outright, and returning to one rebuilds it through
			// instantiateItem, including a new loadData.
			collection.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}
	}

	/**
	 * Asks the package manager for the package; only NameNotFoundException is treated as not
	 * installed, and the returned info is not used.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Walks pack_names and pack_titles together by index, so pack_titles needs at least as many
	 * entries as pack_names. Each short name is expanded with ext_pattern_name and sorted by
	 * install state, keeping resource order. For an installed pack, the component named by
	 * ext_alias_name inside that package is also set disabled. For example, names a, b, c with
	 * only b installed give installed [b] and not installed [a, c].
	 */
	private void loadData() {
		String[] tmp_packNames = getResources().getStringArray(
				R.array.pack_names);
		String[] tmp_packTitles = getResources().getStringArray(
				R.array.pack_titles);

		ArrayList<String> tmp_installedPackName = new ArrayList<String>();
		ArrayList<String> tmp_installedPackTitle = new ArrayList<String>();
		ArrayList<String> tmp_NOTinstalledPackName = new ArrayList<String>();
		ArrayList<String> tmp_NOTinstalledPackTitle = new ArrayList<String>();

		for (int i = 0; i < tmp_packNames.length; i++) {
			String currentPackage = String.format(
					getString(R.string.ext_pattern_name), tmp_packNames[i]);
			if (isPackageInstalled(currentPackage)) {
				tmp_installedPackName.add(tmp_packNames[i]);
				tmp_installedPackTitle.add(tmp_packTitles[i]);
				String ext_alias = String.format(
						getString(R.string.ext_alias_name), tmp_packNames[i]);
				ComponentName componentIcon = new ComponentName(currentPackage,
						ext_alias);
				getPackageManager().setComponentEnabledSetting(
						componentIcon,
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
						PackageManager.DONT_KILL_APP);
			} else {
				tmp_NOTinstalledPackName.add(tmp_packNames[i]);
				tmp_NOTinstalledPackTitle.add(tmp_packTitles[i]);
			}
		}
		// toArray fills an array of exact size and returns it, so each field ends up holding that
		// filled array.
		installedPackNames = new String[tmp_installedPackName.size()];
		installedPackNames = tmp_installedPackName
				.toArray(installedPackNames);
		installedPackTitles = new String[tmp_installedPackTitle.size()];
		installedPackTitles = tmp_installedPackTitle
				.toArray(installedPackTitles);
		NOTinstalledPackNames = new String[tmp_NOTinstalledPackName.size()];
		NOTinstalledPackNames = tmp_NOTinstalledPackName
				.toArray(NOTinstalledPackNames);
		NOTinstalledPackTitles = new String[tmp_NOTinstalledPackTitle.size()];
		NOTinstalledPackTitles = tmp_NOTinstalledPackTitle
				.toArray(NOTinstalledPackTitles);
		// The lists are local, so clearing them only empties the temporaries; the arrays made
		// above keep their contents.
		tmp_installedPackName.clear();
		tmp_installedPackTitle.clear();
		tmp_NOTinstalledPackName.clear();
		tmp_NOTinstalledPackTitle.clear();
	}

	/**
	 * From GINGERBREAD on, uses the standard application-details settings action with a URI made
	 * from Constants.SCHEME and the package. Older levels target APP_DETAILS_PACKAGE_NAME and
	 * APP_DETAILS_CLASS_NAME directly, and the package goes under an extra key chosen by whether
	 * the level is exactly FROYO.
	 */
	@SuppressLint("InlinedApi")
	private static void showInstalledAppDetails(Context context,
			String packageName) {
		Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts(Constants.SCHEME, packageName, null);
			intent.setData(uri);
		} else {
			final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? Constants.APP_PKG_NAME_22
					: Constants.APP_PKG_NAME_21);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName(Constants.APP_DETAILS_PACKAGE_NAME,
					Constants.APP_DETAILS_CLASS_NAME);
			intent.putExtra(appPkgName, packageName);
		}
		// NEW_TASK is required because the caller passes the application context, and starting an
		// activity from a non-activity context needs that flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// ADAPTER PER I TAB DELL'HELP
	private class HelpPagerAdapter extends PagerAdapter {
		/**
		 * Six pages are built below, positions 0 to 5, and the page count follows the length of
		 * tabs_titles.
		 */
		private final String[] TITLES = getResources().getStringArray(
				R.array.tabs_titles);
		Context mContext;

		public HelpPagerAdapter(EmoActivity myActivity) {
			mContext = myActivity.getApplicationContext();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View inflatedView = null;
			switch (position) {
			case 0:
				inflatedView = layoutInflater.inflate(R.layout.help_settings,
						null);

				// Reads the stored flag again so the checkbox shows the current value. setChecked
				// runs before the listener is attached, so this first check writes nothing.
				showAsGallery = mPrefs.getBoolean(Constants.PREF_KEY_GALLERY, true);
				((CheckBox) inflatedView.findViewById(R.id.help_cb_gallery))
						.setChecked(showAsGallery);

				((CheckBox) inflatedView.findViewById(R.id.help_cb_gallery))
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								// Applies the new state to the alias first and then stores it, the
								// same pairing onCreate restores at launch.
								if (isChecked)
									flagGallery = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
								else
									flagGallery = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
								getPackageManager().setComponentEnabledSetting(
										componentGallery, flagGallery,
										PackageManager.DONT_KILL_APP);

								mPrefs.edit()
										.putBoolean(Constants.PREF_KEY_GALLERY, isChecked)
										.apply();
							}
						});

				// Deleting history takes two steps: the delete button arms or disarms the confirm
				// button, and only the confirm button deletes.
				final CustomButton del_btn_chrono = (CustomButton) inflatedView
						.findViewById(R.id.btn_settings_del_chrono);
				final CustomButton dconfirm_btn_chrono = (CustomButton) inflatedView
						.findViewById(R.id.btn_settings_confirm_chrono);
				del_btn_chrono
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The first tap enables confirm and colours it alizarin; a second
								// tap disables it again and turns it silver.
								if (!dconfirm_btn_chrono.isEnabled()) {
									dconfirm_btn_chrono.setEnabled(true);
									dconfirm_btn_chrono
											.setButtonColor(getResources()
													.getColor(
															R.color.button_color_alizarin));
								} else {
									dconfirm_btn_chrono.setEnabled(false);
									dconfirm_btn_chrono
											.setButtonColor(getResources()
													.getColor(
															R.color.button_color_silver));
								}
							}
						});
				dconfirm_btn_chrono
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The click already arrives on the UI thread, so runOnUiThread
								// runs this immediately rather than queueing it.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Opens the database for writing, clears every time entry
										// with delAllTime and closes it before notifying.
										SQLHelper mySQLiteHelper = new SQLHelper(
												getApplicationContext());
										mySQLiteHelper.openToWrite();
										mySQLiteHelper.delAllTime();
										mySQLiteHelper.close();

										Notification.Builder notif = new Notification.Builder(
												getApplicationContext())
												.setContentTitle(
														getString(R.string.chronology))
												.setContentText(
														getString(R.string.msg_prefs_del_all))
												.setColor(
														Utils.getRGBColor(
																getApplicationContext(),
																R.color.notif_red))
												.setSmallIcon(
														R.drawable.ic_notif_clear)
												.setLargeIcon(
														BitmapFactory.decodeResource(
																getResources(),
																R.drawable.ic_launcher))
												.setCategory(
														Notification.CATEGORY_STATUS)
												.setPriority(
														Notification.PRIORITY_MAX)
												.setVibrate(
														Constants.NOTIF_VIBRATION_DURATION)
												.setShowWhen(false)
												.setAutoCancel(true);
										// Removing the pending hide first stops an earlier
										// delete's delayed cancel from taking down this newer
										// notification early. Both delete paths use
										// NOTIFICATION_ID, so a new notice replaces the old one.
										notificationHandler
												.removeCallbacks(hideNotification);
										mNotificationManager
												.notify(Constants.NOTIFICATION_ID,
														notif.build());
										notificationHandler.postDelayed(
												hideNotification,
												Constants.NOTIF_DISPLAY_DURATION);
									}
								});

								// Disabling confirm again means the delete button must be tapped
								// before another deletion is possible.
								dconfirm_btn_chrono.setEnabled(false);
								dconfirm_btn_chrono
										.setTextColor(getResources()
												.getColor(
														android.R.color.black));
							}
						});

				final CustomButton del_btn = (CustomButton) inflatedView
						.findViewById(R.id.btn_settings_del);
				final CustomButton dconfirm_btn = (CustomButton) inflatedView
						.findViewById(R.id.btn_settings_confirm);
				del_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!dconfirm_btn.isEnabled()) {
							dconfirm_btn.setEnabled(true);
							dconfirm_btn.setButtonColor(getResources()
									.getColor(R.color.button_color_alizarin));
						} else {
							dconfirm_btn.setEnabled(false);
							dconfirm_btn.setButtonColor(getResources()
									.getColor(R.color.button_color_silver));
						}
					}
				});
				// Same two-step pattern as the history buttons, but it clears favourites with
				// delAllFav and titles the notice with the favourites string.
				dconfirm_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								SQLHelper mySQLiteHelper = new SQLHelper(
										getApplicationContext());
								mySQLiteHelper.openToWrite();
								mySQLiteHelper.delAllFav();
								mySQLiteHelper.close();

								Notification.Builder notif = new Notification.Builder(
										getApplicationContext())
										.setContentTitle(
												getString(R.string.favourites))
										.setContentText(
												getString(R.string.msg_prefs_del_all))
										.setColor(
												Utils.getRGBColor(
														getApplicationContext(),
														R.color.notif_red))
										.setSmallIcon(
												R.drawable.ic_notif_clear)
										.setLargeIcon(
												BitmapFactory.decodeResource(
														getResources(),
														R.drawable.ic_launcher))
										.setCategory(
												Notification.CATEGORY_STATUS)
										.setPriority(
												Notification.PRIORITY_MAX)
										.setVibrate(
												Constants.NOTIF_VIBRATION_DURATION)
										.setShowWhen(false).setAutoCancel(true);
								notificationHandler
										.removeCallbacks(hideNotification);
								mNotificationManager.notify(
										Constants.NOTIFICATION_ID,
										notif.build());
								notificationHandler.postDelayed(
										hideNotification,
										Constants.NOTIF_DISPLAY_DURATION);
							}
						});

						dconfirm_btn.setEnabled(false);
						dconfirm_btn.setTextColor(getResources().getColor(
								android.R.color.black));
					}
				});

				// When no sort choice is stored, the date string is the default.
				sorting = mPrefs.getString(Constants.SHARED_PREFS_PREFS_SORTING,
						getString(R.string.radio_date_sett));

				RadioGroup rg = ((RadioGroup) inflatedView
						.findViewById(R.id.rg_category));
				// An id matching neither button leaves sorting as it was, but the value is still
				// written back.
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						Editor ed = mPrefs.edit();
						switch (checkedId) {
						case R.id.rb_date:
							sorting = getString(R.string.radio_date_sett);
							break;
						case R.id.rb_cat:
							sorting = getString(R.string.radio_cate_sett);
							break;
						}
						ed.putString(Constants.SHARED_PREFS_PREFS_SORTING, sorting).apply();
					}
				});
				// The listener is attached first, so rg.check also fires it and rewrites the same
				// value. A stored value matching neither string leaves no button checked.
				if (sorting.equals(getString(R.string.radio_date_sett))) {
					rg.check(R.id.rb_date);
				} else if (sorting.equals(getString(R.string.radio_cate_sett)))
					rg.check(R.id.rb_cat);

				break;
			// The welcome page has no handlers; the help pager opens on this position.
			case 1:
				inflatedView = layoutInflater.inflate(R.layout.help_welcome,
						null);
				break;
			case 2:
				inflatedView = layoutInflater
						.inflate(R.layout.help_send, null);

				// Each thumbnail shows the shared large image with its own drawable. Tapping the
				// large image hides it, and that hide listener is set again on every thumbnail
				// tap.
				inflatedView.findViewById(R.id.iv_send_2).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView().findViewById(R.id.iv_big_send)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_send))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_send2));
								v.getRootView()
										.findViewById(R.id.iv_big_send)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_send)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_send_3).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView().findViewById(R.id.iv_big_send)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_send))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_send3));
								v.getRootView()
										.findViewById(R.id.iv_big_send)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_send)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});
				break;
			case 3:
				inflatedView = layoutInflater.inflate(R.layout.help_gallery,
						null);
				// The gallery page starts with its large image invisible until a thumbnail is
				// tapped.
				inflatedView.findViewById(R.id.iv_big_gallery).setVisibility(
						View.INVISIBLE);

				// Thumbnails 2 to 5 map to gallery drawables 1 to 4, with the same show and hide
				// behaviour as the send page.
				inflatedView.findViewById(R.id.iv_gallery_2).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_gallery))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_gallery1));
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_gallery)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_gallery_3).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_gallery))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_gallery2));
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_gallery)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_gallery_4).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_gallery))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_gallery3));
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_gallery)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_gallery_5).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_gallery))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_gallery4));
								v.getRootView()
										.findViewById(R.id.iv_big_gallery)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_gallery)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});
				break;
			case 4:
				// The save page uses the same pattern: large image hidden at first, and thumbnails
				// 2 to 5 show drawables 1 to 4.
				inflatedView = layoutInflater.inflate(R.layout.help_save, null);
				inflatedView.findViewById(R.id.iv_big_save).setVisibility(
						View.INVISIBLE);

				inflatedView.findViewById(R.id.iv_save_2).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView().findViewById(R.id.iv_big_save)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_save))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_save1));
								v.getRootView()
										.findViewById(R.id.iv_big_save)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_save)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_save_3).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView().findViewById(R.id.iv_big_save)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_save))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_save2));
								v.getRootView()
										.findViewById(R.id.iv_big_save)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_save)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_save_4).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView().findViewById(R.id.iv_big_save)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_save))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_save3));
								v.getRootView()
										.findViewById(R.id.iv_big_save)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_save)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});

				inflatedView.findViewById(R.id.iv_save_5).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								v.getRootView().findViewById(R.id.iv_big_save)
										.setVisibility(View.VISIBLE);
								((ImageView) v.getRootView().findViewById(
										R.id.iv_big_save))
										.setImageDrawable(getResources()
												.getDrawable(
														R.drawable.help_save4));
								v.getRootView()
										.findViewById(R.id.iv_big_save)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														v.getRootView()
																.findViewById(
																		R.id.iv_big_save)
																.setVisibility(
																		View.INVISIBLE);
													}
												});
							}
						});
				break;
			case 5:
				inflatedView = layoutInflater.inflate(R.layout.help_store, null);

				// Opens the developer's store listing, falling back to the web address when no
				// store app handles the scheme.
				inflatedView.findViewById(R.id.iv_store_link)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://developer?id=Example+Developer")));
								} catch (ActivityNotFoundException e) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
								}
							}
						});

				// The rate link opens this app's store page, with the same fallback.
				inflatedView
						.findViewById(R.id.tv_store_rate_app)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=asp.aniemo.main.app")));
								} catch (ActivityNotFoundException e) {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id=asp.aniemo.main.app")));
								}
							}
						});

				inflatedView
						.findViewById(R.id.tv_store_recommend)
						.setOnClickListener(new View.OnClickListener() {
							@SuppressLint("NewApi")
							@Override
							public void onClick(View v) {
								// copio negli appunti
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
									android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									clipboard.setText(getString(R.string.recommend_text));
								} else {
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									android.content.ClipData clip = android.content.ClipData
											.newPlainText(
													getString(R.string.app_name),
													getString(R.string.recommend_text));
									clipboard.setPrimaryClip(clip);
								}
								// dialog di condivisione
								final Intent avviaShare = new Intent(
										android.content.Intent.ACTION_SEND);
								// A plain-text send with the recommend text in both the text and
								// HTML extras. CLEAR_WHEN_TASK_RESET drops the share target from
								// the task when the task is reset.
								avviaShare.setType("text/plain");
								avviaShare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								avviaShare.putExtra(Intent.EXTRA_TEXT,
										getString(R.string.recommend_text));
								avviaShare.putExtra(Intent.EXTRA_HTML_TEXT,
										getString(R.string.recommend_text));
								avviaShare.putExtra(Intent.EXTRA_MIME_TYPES,
										"text/*");
								// The chooser asks every time, titled with dialog_recommend,
								// rather than reusing a default share target.
								startActivity(Intent.createChooser(avviaShare,
										getString(R.string.dialog_recommend)));
							}
						});
				break;
			default:
				break;
			}
			container.addView(inflatedView, 0);
			return inflatedView;
		}

		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			// Same removal rule as the main adapter, so revisiting a help page rebuilds it and
			// rereads the preferences.
			collection.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Posted by both delete handlers after NOTIF_DISPLAY_DURATION, it cancels the shared
	 * notification id.
	 */
	private Runnable hideNotification = new Runnable() {
		public void run() {
			mNotificationManager.cancel(Constants.NOTIFICATION_ID);
		}
	};

	/**
	 * Handles the three header views registered in onCreate, matched by id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_prefs_main:
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			// The preferences layout opens the Favourites activity.
			Intent avviaPrefs = new Intent().setClass(getApplicationContext(),
					Favourites.class);
			startActivity(avviaPrefs);
			break;
		case R.id.btn_main_close:
			this.finish();
			break;
		case R.id.btn_main_credits:
			// Each credits tap builds a new dialog and stores it in the field. requestFeature
			// comes before setContentView for the same reason as in the long-press dialog.
			dialog = new Dialog(this);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			dialog.setContentView(R.layout.help);
			dialog.setCancelable(true);

			// This banner belongs only to the dialog. The pause, resume and destroy overrides
			// below reach only the activity's own adView field, so the dialog destroys this one
			// when it is dismissed.
			final AdView adView = new AdView(this);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(AdSize.SMART_BANNER);
			LinearLayout admob = ((LinearLayout) dialog
					.findViewById(R.id.ADMobHelp));
			admob.addView(adView);
			AdRequest request = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(request);
			adView.setVisibility(View.GONE);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
				}
			});

			// Back, the close button and a tap on the backdrop all end in dismiss, so this
			// listener runs on each of them.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dismissed) {
					adView.destroy();
				}
			});

			// The close button and the full background both dismiss the same dialog held in the
			// field.
			dialog.findViewById(R.id.btn_close_help).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

			dialog.findViewById(R.id.help_bkg).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

			PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) dialog
					.findViewById(R.id.tabs);
			ViewPager pager = (ViewPager) dialog.findViewById(R.id.pager);
			// The help pager opens on position 1, the welcome page, with settings one swipe to the
			// left.
			HelpPagerAdapter adapter = new HelpPagerAdapter(EmoActivity.this);
			pager.setAdapter(adapter);
			pager.setCurrentItem(1);
			tabs.setViewPager(pager);

			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed, and a pending interstitial dropped, before the activity's own
		// teardown.
		interstitialHandler.removeCallbacksAndMessages(null);
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * The banner is paused before the superclass call here and resumed after it in onResume, so
	 * the two calls mirror each other.
	 */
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
