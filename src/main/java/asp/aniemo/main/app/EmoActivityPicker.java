package asp.aniemo.main.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.ClipboardManager;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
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

/**
 * Picker's main class. Calls the {@link EmoGridPicker grid} and displays all of the packages.
 * The displayed packages are taken from the pack_names and pack_titles resource arrays. If one of the packages is installed it will appear as
 * a default and the user will have to switch to "not installed" tab in order to see packages that are not installed.
 * <br><br>
 * Settings are accessible from this activity and provide some "information" about the app. These settings are built with a ViewPageAdapter and a PagerTabStrip placed in the help.xml layout.
 */
public class EmoActivityPicker extends Activity implements View.OnClickListener {

    /*-----------ARRAY - NAMES AND TITLES - INSTALLED AND NOT-INSTALLED-----------*/
    private String[] installedPackNames;
    private String[] installedPackTitles;//Packages's name and title that will be shows as installed packages

    private String[] NOTinstalledPackNames;
    private String[] NOTinstalledPackTitles;//Packages's name and title that will be shows as NOT installed packages

    private ListAdapt installedAdapt;
    private ListAdapt NOTinstalledAdapt;//Two CustomAdapter that will be used in the List

    /**
     * Holds the text of one of the sorting string resources, which is also what prefsSorting
     * stores.
     */
    private String sorting; // Used in the radiogroup settings for save sorting preferences
    private Dialog dialog; //Onclick to credits button
    private AdView adView; //Admob Ad

    /**
     * The appPrefs file holds showAsGallery, runCount and prefsSorting.
     */
    private SharedPreferences mPrefs = null; //Save preferences for launch count, gallery icon and sorting

    private boolean showAsGallery = true;
    private int flagGallery;
    private ComponentName componentGallery;//name and flag for show two app icon
    private InterstitialAd interstitialAd; //Admob Interstitial Ad
    private NotificationManager mNotificationManager;
    /**
     * Created with the activity on the main thread, so the hide callback runs there.
     */
    private final Handler notificationHandler = new Handler();

    /**
     * Called when the app launch - Sets all of the layout as defined in the layout folder and handles a lot of the Admob enabling
     *
     * @param savedInstanceState Bundle with the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_b);

        mPrefs = EmoActivityPicker.this.getSharedPreferences(Constants.SHARED_PREFS_TITLE, Context.MODE_PRIVATE);

        showAsGallery = mPrefs.getBoolean(Constants.PREF_KEY_GALLERY, true);

        // The gallery alias is a component of this app, toggled by both onCreate and the settings
        // checkbox.
        componentGallery = new ComponentName(getPackageName(), Constants.ALIAS_ACTIVITY_GALLERY);
        if (showAsGallery) {
            flagGallery = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            flagGallery = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }

        // The gallery alias state is re-applied from the stored preference on every launch.
        // DONT_KILL_APP keeps this process running while the component state changes.
        this.getPackageManager().setComponentEnabledSetting(componentGallery, flagGallery, PackageManager.DONT_KILL_APP);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        MainPagerAdapter adapter = new MainPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        tabs.setTextSize(Utils.dpToPx(getResources(), Constants.TAB_TEX_SIZE));
        tabs.setViewPager(pager);
        findViewById(R.id.btn_main_close).setOnClickListener(this);
        findViewById(R.id.btn_main_credits).setOnClickListener(this);
        findViewById(R.id.lay_prefs_main).setOnClickListener(this);

        Typeface font = Typeface.createFromAsset(this.getAssets(), "font.ttf");
        ((TextView) findViewById(R.id.tv_prefs_main)).setTypeface(font);
        ((TextView) findViewById(R.id.tv_chrono_main)).setTypeface(font);//Set the font

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        ((LinearLayout) findViewById(R.id.ADMOB_main)).addView(adView);
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build());
        // The banner stays GONE, taking no space, until onAdLoaded makes it visible. If no ad ever
        // loads, it never appears.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        int runCount = mPrefs.getInt(Constants.KEY_RUN_COUNT, 0);

        boolean showAds = false;

        // runCount counts launches in a cycle of six. The stored value goes 0→1→…→5 over five
        // launches. The sixth launch reads 5, writes 0 back and turns ads on. A fresh install
        // therefore first shows the interstitial on its sixth start.
        if (runCount < Constants.SHOW_EVERY - 1) {//the ad can appear every sixth launch
            mPrefs.edit().putInt(Constants.KEY_RUN_COUNT, runCount + 1).apply();
        } else {
            mPrefs.edit().putInt(Constants.KEY_RUN_COUNT, 0).apply();
            showAds = true;
        }//enable shows ad

        // The interstitial object exists only on launches where showAds is true. Otherwise
        // interstitialAd stays null.
        if(showAds){//shows interstitial ad if showAds is true
            interstitialAd = new InterstitialAd(this);//Admob Interstitial Ad
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");//Build ad
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {//if ad is loaded, it will displays with a delay of 10-15 seconds
                        // The delay runs from MIN_DELAY to just under MAX_DELAY, 10000 to
                        // 14999 ms, that is 10 to 15 seconds after the ad has loaded.
                        int time = new Random().nextInt(Constants.MAX_DELAY - Constants.MIN_DELAY) + Constants.MIN_DELAY;
                        // The Handler is created on the main thread inside the ad callback, so
                        // show() runs on the main thread after the delay.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                interstitialAd.show();
                            }
                        }, time);
                    }
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build()
            );
        }
    }

    /**
     * Any lookup that throws NameNotFoundException counts as not installed. Only the package name
     * matters; the returned info is discarded.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        boolean installed;
        try {//check if the package is installed
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Splits the packs from the resource arrays into installed and not-installed name/title arrays
     * and replaces all four fields. Both tab pages call it when they are instantiated, so the
     * fields always reflect the most recent scan.
     */
    private void loadData() {

        /*-----------ARRAY AND ARRAYLIST WITH PACKS NAMES---------------*/
        String[] tmp_packNames = getResources().getStringArray(R.array.pack_names);
        String[] tmp_packTitles = getResources().getStringArray(R.array.pack_titles);
        /*-----------ARRAY AND ARRAYLIST WITH PACKS TITLES---------------*/
        ArrayList<String> tmp_installedPackName = new ArrayList<>();
        ArrayList<String> tmp_installedPackTitle = new ArrayList<>();

        ArrayList<String> tmp_NOTinstalledPackName = new ArrayList<>();
        ArrayList<String> tmp_NOTinstalledPackTitle = new ArrayList<>();//Temporary strings for know if the package is installed or not

        // pack_names and pack_titles are parallel arrays read at the same index i. They must have
        // the same length and order, or titles pair with the wrong pack, and a shorter pack_titles
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tmp_packNames.length; i++) {//check all of the packages
            if (isPackageInstalled(String.format(getString(R.string.ext_pattern_name), tmp_packNames[i]))) {
                tmp_installedPackName.add(tmp_packNames[i]);//add to the array list
                tmp_installedPackTitle.add(tmp_packTitles[i]);

                //find the component for disable its icon

                String currentPackage = String.format(getString(R.string.ext_pattern_name), tmp_packNames[i]);
                String currentAlias = String.format(getString(R.string.ext_alias_name), tmp_packNames[i]);

                ComponentName componentIcon = new ComponentName(currentPackage, currentAlias);

                // For every pack found installed, its own launcher alias (built from
                // ext_alias_name) is requested disabled. This happens again on every loadData
                // call.
                this.getPackageManager().setComponentEnabledSetting(componentIcon, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } else {
                tmp_NOTinstalledPackName.add(tmp_packNames[i]);//same, but not installed
                tmp_NOTinstalledPackTitle.add(tmp_packTitles[i]);
            }
        }
        // toArray fills the pre-sized array, which matches the list size, so the field holds
        // exactly the collected entries. Zero matches give an empty array, and the list then shows
        // its empty view.
        installedPackNames = new String[tmp_installedPackName.size()];
        installedPackNames = tmp_installedPackName.toArray(installedPackNames);
        installedPackTitles = new String[tmp_installedPackTitle.size()];
        installedPackTitles = tmp_installedPackTitle.toArray(installedPackTitles);

        NOTinstalledPackNames = new String[tmp_NOTinstalledPackName.size()];
        NOTinstalledPackNames = tmp_NOTinstalledPackName.toArray(NOTinstalledPackNames);
        NOTinstalledPackTitles = new String[tmp_NOTinstalledPackTitle.size()];
        NOTinstalledPackTitles = tmp_NOTinstalledPackTitle.toArray(NOTinstalledPackTitles);

        tmp_installedPackName.clear();
        tmp_installedPackTitle.clear();
        tmp_NOTinstalledPackName.clear();
        tmp_NOTinstalledPackTitle.clear();
    }

    @SuppressLint("InlinedApi")
    private static void showInstalledAppDetails(Context context, String packagename) {
        //Opens the system app details screen for the given package
        Intent intent = new Intent();
        final int apilevel = Build.VERSION.SDK_INT;
        // From API 9, the details screen is opened by the settings action plus a package: URI, for
        // example package:<name>.
        if (apilevel >= Build.VERSION_CODES.GINGERBREAD) {//above api9
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(Constants.SCHEME, packagename, null);
            intent.setData(uri);
        } else {//below api 9
            // Below API 9, the settings screen takes the package under a different extra key:
            // "pkg" on API 8 and the longer key on earlier levels.
            final String appPkgName = (apilevel == Build.VERSION_CODES.FROYO ? Constants.APP_PKG_NAME_22 : Constants.APP_PKG_NAME_21);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(Constants.APP_DETAILS_PACKAGE_NAME, Constants.APP_DETAILS_CLASS_NAME);
            intent.putExtra(appPkgName, packagename);
        }
        // NEW_TASK is required because the caller may pass an application context, as the info
        // button does, and starting an activity from a non-activity context needs it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Favourites opens for a result, which onActivityResult forwards to this activity's
            // caller.
            case R.id.lay_prefs_main:
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent avviaPrefs = new Intent().setClass(getApplicationContext(), FavouritesPicker.class);
                startActivityForResult(avviaPrefs, 0);
                break;
            case R.id.btn_main_close:
                finish();
                break;
            case R.id.btn_main_credits:
                dialog = new Dialog(this);
                // requestFeature must run before setContentView, or the window rejects it. Keep
                // this order.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.help);
                dialog.setCancelable(true);
                final AdView helpAdView = new AdView(this);
                helpAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                helpAdView.setAdSize(AdSize.SMART_BANNER);
                ((LinearLayout) dialog.findViewById(R.id.ADMobHelp)).addView(helpAdView);

                // Initiate a generic request to load it with an ad
                helpAdView.loadAd(new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .build());
                helpAdView.setVisibility(View.GONE);
                helpAdView.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        helpAdView.setVisibility(View.VISIBLE);
                    }
                });
                dialog.findViewById(R.id.btn_close_help).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });//if clicked close help
                dialog.findViewById(R.id.help_bkg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });//if clicked outside the dialog, close it
                PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) dialog.findViewById(R.id.tabs);
                ViewPager pager = (ViewPager) dialog.findViewById(R.id.pager);
                HelpPagerAdapter adapter = new HelpPagerAdapter(this);//Two ViewPager for pagerAdapter and PagerTabStrip
                pager.setAdapter(adapter);
                // The help dialog opens on page 1 (welcome), not on the settings page at 0.
                pager.setCurrentItem(1);
                tabs.setViewPager(pager);

                dialog.show();//show help
                break;
        }
    }

    private class MainPagerAdapter extends PagerAdapter {//Main ViewPager adapter

        Context mContext;

        /**
         * The number of tabs equals the length of tabs_main. Only positions 0 (installed) and 1
         * (not installed) build a page.
         */
        private final String[] TITLES = getResources().getStringArray(R.array.tabs_main);

        public MainPagerAdapter(EmoActivityPicker myActivity) {
            // The application context is kept for the inflater and adapters rather than the
            // activity itself.
            mContext = myActivity.getApplicationContext();
        }

        @Override
        public CharSequence getPageTitle(int position) {//Titles for PagerTabStrip
            return TITLES[position];
        }

        @Override
        public int getCount() {//number of tabs (installed/not-installed packs)
            return TITLES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {//Action for layout assignment for every tab
            View inflatedView = null;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            //Called to instantiate the view for the page
            switch (position) {
                case 0:
                    inflatedView = layoutInflater.inflate(R.layout.installed, null);

                    // Rebuilds the pack arrays before this page's adapter reads them.
                    loadData();

                    JazzyListView installed_content = (JazzyListView) inflatedView.findViewById(R.id.list_installed);
                    installed_content.setEmptyView(inflatedView.findViewById(R.id.installed_empty_message));
                    //Add to the JazzyList the installed content
                    //Set an empty TextView if there are no installed packages

                    installedAdapt = new ListAdapt(mContext.getApplicationContext(), installedPackNames, installedPackTitles, true);//Create Adapter for JazzyList

                    installed_content.setAdapter(installedAdapt);
                    installed_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {//OnClick shortly send the user to the grid
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            Intent startGrid = new Intent().setClass(getApplicationContext(), EmoGridPicker.class);
                            Bundle extras = new Bundle();
                            // These extra keys are how EmoGridPicker receives the chosen pack, so
                            // renaming them changes what it gets.
                            extras.putString(Constants.PACKAGE_NAME_FROM_MAIN, installedAdapt.getPackageName(position));
                            extras.putString(Constants.PACKAGE_TITLE_FROM_MAIN, installedAdapt.getPackageTitle(position));
                            startGrid.putExtras(extras);
                            // Its "take" result is forwarded to this activity's caller by
                            // onActivityResult.
                            startActivityForResult(startGrid, 0);
                        }
                    });
                    installed_content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//OnLongClick opens a dialog
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            final Dialog chooseDialog = new Dialog(EmoActivityPicker.this);
                            chooseDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            chooseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            chooseDialog.setCancelable(true);
                            chooseDialog.setCanceledOnTouchOutside(true);

                            chooseDialog.setContentView(R.layout.dialog_choose);
                            ((TextView) chooseDialog.findViewById(R.id.dialog_choose_title)).setText(installedAdapt.getPackageTitle(position));
                            chooseDialog.findViewById(R.id.dialog_choose_info).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // installedPackNames is the array the adapter was built from,
                                    // unless a later loadData call replaced it. It holds short
                                    // names, which ext_pattern_name turns into full package names.
                                    String packName = String.format(getString(R.string.ext_pattern_name), installedPackNames[position]);
                                    showInstalledAppDetails(getApplicationContext(), packName);
                                    chooseDialog.dismiss();
                                    // The picker closes after handing off to the system details
                                    // screen.
                                    finish();
                                }
                            });//if clicked, open the system app details of the pack

                            chooseDialog.findViewById(R.id.dialog_choose_store_pack).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The market: URI is tried first. When no app handles it,
                                    // ActivityNotFoundException falls back to the web store URL
                                    // built with the same short pack name.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.go_to_play_store),
                                                installedAdapt.getPackageName(position)))));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        // Fallback for devices without a store app.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.go_to_web_store),
                                                installedAdapt.getPackageName(position)))));
                                    }
                                    chooseDialog.dismiss();
                                }
                            });//if clicked, redirect to PlayStore pack page

                            chooseDialog.findViewById(R.id.dialog_choose_store_app).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=asp.aniemo.main.app")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=asp.aniemo.main.app")));
                                    }
                                    chooseDialog.dismiss();
                                }
                            });//if clicked, redirect to PlayStore AniEmo description
                            chooseDialog.show();
                            return true;
                        }
                    });
                    inflatedView.invalidate();
                    // Each page is added at index 0 of the pager container. The same view is
                    // returned as its key.
                    container.addView(inflatedView, 0);
                    break;
                case 1:
                    inflatedView = layoutInflater.inflate(R.layout.not_installed, null);

                    loadData();

                    JazzyListView not_installed_content = (JazzyListView) inflatedView.findViewById(R.id.list_not_installed);
                    not_installed_content.setEmptyView(inflatedView.findViewById(R.id.not_installed_empty_message));
                    //Add to the JazzyList the NOT-installed content
                    //Set an empty TextView if there are no NOT-installed packages
                    NOTinstalledAdapt = new ListAdapt(mContext.getApplicationContext(), NOTinstalledPackNames, NOTinstalledPackTitles, false);//Create the Adapter for JazzyList
                    not_installed_content.setAdapter(NOTinstalledAdapt);
                    not_installed_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        //OnClick open the PlayStore to the item.
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.go_to_play_store),
                                        NOTinstalledAdapt.getPackageName(position)))));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.go_to_web_store),
                                        NOTinstalledAdapt.getPackageName(position)))));
                            }
                            // The picker closes once the store page has been opened.
                            finish();
                        }
                    });
                    inflatedView.invalidate();
                    container.addView(inflatedView, 0);
                    break;
            }
            return inflatedView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {//Destroy item for page after going to another pasge
            // Removes only the view that instantiateItem returned for this position.
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {//The page view is its own key object
            // Keys and views are the same object, so identity comparison is enough.
            return view == o;
        }
    }

    private class HelpPagerAdapter extends PagerAdapter {//Help ViewPager adapter

        Context mContext;

        /**
         * The number of help pages equals the length of tabs_titles. Only positions 0 to 5 inflate
         * a page.
         */
        private final String[] TITLES = getResources().getStringArray(R.array.tabs_titles);

        public HelpPagerAdapter(EmoActivityPicker myActivity) {
            mContext = myActivity.getApplicationContext();
        }

        @Override
        public CharSequence getPageTitle(int position) {//Title of the page
            return TITLES[position];
        }

        @Override
        public int getCount() {//Number of pages in the help
            return TITLES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View inflatedView = null;
            //Called to instantiate the view for the page
            switch (position) {
                // The settings page re-reads showAsGallery each time it is built, so the checkbox
                // matches the stored value even after a toggle on an earlier instance.
                case 0:
                    inflatedView = layoutInflater.inflate(R.layout.help_settings, null);
                    //Add to the ViewPager the Settings content
                    showAsGallery = mPrefs.getBoolean(Constants.PREF_KEY_GALLERY, true);

                    ((CheckBox) inflatedView.findViewById(R.id.help_cb_gallery)).setChecked(showAsGallery);
                    ((CheckBox) inflatedView.findViewById(R.id.help_cb_gallery)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // A toggle takes effect at once on the gallery alias and is saved.
                            // onCreate re-applies the saved value on the next launch.
                            if (isChecked) flagGallery = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                            else flagGallery = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

                            getPackageManager().setComponentEnabledSetting(componentGallery, flagGallery, PackageManager.DONT_KILL_APP);

                            mPrefs.edit().putBoolean(Constants.PREF_KEY_GALLERY, isChecked).apply();
                        }
                    });

                    // The delete button only arms or disarms the confirm button. Nothing is
                    // removed until confirm is pressed.
                    final CustomButton del_btn_chrono = (CustomButton) inflatedView.findViewById(R.id.btn_settings_del_chrono);//Two buttons for delete ALL chronology
                    final CustomButton dconfirm_btn_chrono = (CustomButton) inflatedView.findViewById(R.id.btn_settings_confirm_chrono);

                    del_btn_chrono.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!dconfirm_btn_chrono.isEnabled()) {
                                dconfirm_btn_chrono.setEnabled(true);//When the "Delete ALL" button is pressed, the "Yes, sure" button will be enabled
                                dconfirm_btn_chrono.setButtonColor(getResources().getColor(R.color.button_color_alizarin));
                            } else {
                                dconfirm_btn_chrono.setEnabled(false);
                                dconfirm_btn_chrono.setButtonColor(getResources().getColor(R.color.button_color_silver));
                            }
                        }
                    });
                    dconfirm_btn_chrono.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click already runs on the UI thread, so runOnUiThread executes
                            // this block immediately. The database deletion and the notification
                            // happen synchronously before the button below is disabled.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SQLHelper mySQLiteHelper = new SQLHelper(getApplicationContext());
                                    mySQLiteHelper.openToWrite();
                                    mySQLiteHelper.delAllTime();
                                    mySQLiteHelper.close();

                                    Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(R.string.chronology))
                                            .setContentText(getString(R.string.msg_prefs_del_all))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                            .setSmallIcon(R.drawable.ic_notif_clear)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS)
                                            .setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false)
                                            .setAutoCancel(true);

                                    // Pending hides are removed before notifying so that a second
                                    // deletion within the window restarts the full 2 seconds.
                                    // Otherwise the earlier callback would cancel the new
                                    // notification early. Both delete buttons share the same
                                    // notification id, so the newer notification replaces the
                                    // older one.
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    // The notification is cancelled 2000 ms after it is posted, by
                                    // hideNotification, which cancels the same id.
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                }
                            });

                            // After deleting, confirm is disabled again, so another deletion needs
                            // the delete button first.
                            dconfirm_btn_chrono.setEnabled(false);
                            dconfirm_btn_chrono.setTextColor(getResources().getColor(android.R.color.black));
                            //The confirm button will be disabled. The user needs to delete chronology from the button again.
                        }
                    });

                    CustomButton del_btn = (CustomButton) inflatedView.findViewById(R.id.btn_settings_del);//Two buttons for delete ALL FAVOURITES
                    final CustomButton dconfirm_btn = (CustomButton) inflatedView.findViewById(R.id.btn_settings_confirm);
                    del_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!dconfirm_btn.isEnabled()) {
                                dconfirm_btn.setEnabled(true);
                                dconfirm_btn.setButtonColor(getResources().getColor(R.color.button_color_alizarin));
                            } else {
                                dconfirm_btn.setEnabled(false);
                                dconfirm_btn.setButtonColor(getResources().getColor(R.color.button_color_silver));
                            }
                        }
                    });
                    dconfirm_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SQLHelper mySQLiteHelper = new SQLHelper(getApplicationContext());
                                    mySQLiteHelper.openToWrite();
                                    mySQLiteHelper.delAllFav();
                                    mySQLiteHelper.close();

                                    Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(R.string.favourites))
                                            .setContentText(getString(R.string.msg_prefs_del_all))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                            .setSmallIcon(R.drawable.ic_notif_clear)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS)
                                            .setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false)
                                            .setAutoCancel(true);

                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);
                                }
                            });
                            dconfirm_btn.setEnabled(false);
                            dconfirm_btn.setTextColor(getResources().getColor(android.R.color.black));
                        }
                    });
                    // When no sorting has been saved yet, it defaults to the date option.
                    sorting = mPrefs.getString(Constants.SHARED_PREFS_PREFS_SORTING, getString(R.string.radio_date_sett));

                    RadioGroup rg = (RadioGroup) inflatedView.findViewById(R.id.rg_category);

                    // The listener is registered before rg.check() below, and RadioGroup.check()
                    // fires it. Restoring the saved choice therefore writes the same value back to
                    // prefsSorting.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            SharedPreferences.Editor ed = mPrefs.edit();
                            // An unknown checkedId leaves sorting unchanged, and that previous
                            // value is saved again.
                            switch (checkedId) {
                                case R.id.rb_date:
                                    sorting = getString(R.string.radio_date_sett);
                                    break;
                                case R.id.rb_cat:
                                    sorting = getString(R.string.radio_cate_sett);
                                    break;
                            }
                            // apply() writes the preference asynchronously, and the in-memory
                            // value is visible immediately.
                            ed.putString(Constants.SHARED_PREFS_PREFS_SORTING, sorting).apply();
                        }
                    });

                    // The stored preference is the text of a string resource, compared against the
                    // current resources. A stored value that matches neither radio_date_sett nor
                    // radio_cate_sett leaves both buttons unchecked.
                    if (sorting.equals(getString(R.string.radio_date_sett))) rg.check(R.id.rb_date);//set single state button checked correctly
                    else if (sorting.equals(getString(R.string.radio_cate_sett))) rg.check(R.id.rb_cat);
                    break;
                case 1:
                    inflatedView = layoutInflater.inflate(R.layout.help_welcome, null);
                    //Add to the ViewPager the Welcome content
                    break;
                case 2:
                    inflatedView = layoutInflater.inflate(R.layout.help_send, null);
                    //Add to the ViewPager the Send content

                    inflatedView.findViewById(R.id.iv_send_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            // The big image is looked up from the window root, so it is searched
                            // across the whole help dialog rather than only this page. The ids
                            // iv_big_send, iv_big_gallery and iv_big_save must stay distinct,
                            // because the first match wins.
                            v.getRootView().findViewById(R.id.iv_big_send).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_send)).setImageDrawable(getResources().getDrawable(R.drawable.help_send2));
                            v.getRootView().findViewById(R.id.iv_big_send).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_send).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_send_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_send).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_send)).setImageDrawable(getResources().getDrawable(R.drawable.help_send3));
                            v.getRootView().findViewById(R.id.iv_big_send).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_send).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    break;
                case 3:
                    inflatedView = layoutInflater.inflate(R.layout.help_gallery, null);
                    //Add to the ViewPager the Gallery content
                    inflatedView.findViewById(R.id.iv_big_gallery).setVisibility(View.INVISIBLE);
                    // Each thumbnail loads its own drawable into the shared big image, and tapping
                    // the big image hides it again.
                    inflatedView.findViewById(R.id.iv_gallery_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_gallery)).setImageDrawable(getResources().getDrawable(R.drawable.help_gallery1));
                            v.getRootView().findViewById(R.id.iv_big_gallery).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView

                                    v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_gallery_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_gallery)).setImageDrawable(getResources().getDrawable(R.drawable.help_gallery2));
                            v.getRootView().findViewById(R.id.iv_big_gallery).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_gallery_4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_gallery)).setImageDrawable(getResources().getDrawable(R.drawable.help_gallery3));
                            v.getRootView().findViewById(R.id.iv_big_gallery).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_gallery_5).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_gallery)).setImageDrawable(getResources().getDrawable(R.drawable.help_gallery4));
                            v.getRootView().findViewById(R.id.iv_big_gallery).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_gallery).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    break;
                case 4:
                    inflatedView = layoutInflater.inflate(R.layout.help_save, null);
                    //Add to the ViewPager the Save content
                    inflatedView.findViewById(R.id.iv_big_save).setVisibility(View.INVISIBLE);
                    // Same pattern as the gallery page: the big image starts hidden and each
                    // thumbnail fills it.
                    inflatedView.findViewById(R.id.iv_save_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_save)).setImageDrawable(getResources().getDrawable(R.drawable.help_save1));
                            v.getRootView().findViewById(R.id.iv_big_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_save_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_save)).setImageDrawable(getResources().getDrawable(R.drawable.help_save2));
                            v.getRootView().findViewById(R.id.iv_big_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_save_4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_save)).setImageDrawable(getResources().getDrawable(R.drawable.help_save3));
                            v.getRootView().findViewById(R.id.iv_big_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                    inflatedView.findViewById(R.id.iv_save_5).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//Sets ON CLICK on the thumbnail and places in the ImageView specific big bitmap
                            v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.VISIBLE);
                            //noinspection deprecation
                            ((ImageView) v.getRootView().findViewById(R.id.iv_big_save)).setImageDrawable(getResources().getDrawable(R.drawable.help_save4));

                            v.getRootView().findViewById(R.id.iv_big_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//OnClick closes ImageView
                                    v.getRootView().findViewById(R.id.iv_big_save).setVisibility(View.INVISIBLE);
                                }
                            });

                        }
                    });
                    break;
                case 5:
                    inflatedView = layoutInflater.inflate(R.layout.help_store, null);
                    //Add to the ViewPager the Store content
                    inflatedView.findViewById(R.id.iv_store_link).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {//Try to redirect to the developer page in GPlay
                                // Fallback order: store app first, then the web page if no app
                                // handles market: links.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
                            } catch (android.content.ActivityNotFoundException anfe) {//Redirect to WEB version for play store
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                            }
                        }
                    });
                    inflatedView.findViewById(R.id.tv_store_rate_app).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {//Try to redirect to the AniEmo page in GPlay
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=asp.aniemo.main.app")));
                            } catch (android.content.ActivityNotFoundException anfe) {//Redirect to WEB version for play store
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=asp.aniemo.main.app")));
                            }
                        }
                    });
                    inflatedView.findViewById(R.id.tv_store_recommend).setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(View v) {

                            // Below API 11, the older text ClipboardManager is used. From 11 on,
                            // ClipData is used, which is why NewApi is suppressed on this guarded
                            // branch.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                clipboard.setText(getString(R.string.recommend_text));
                            } else {
                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText(getString(R.string.app_name), getString(R.string.recommend_text));
                                clipboard.setPrimaryClip(clip);
                            }

                            // The recommendation text is both copied to the clipboard and offered
                            // through a share chooser.
                            Intent avviaShare = new Intent(android.content.Intent.ACTION_SEND);
                            avviaShare.setType("text/plain");
                            avviaShare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            // Add data to the intent, the receiving app will decide what to do with it.
                            avviaShare.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.recommend_text));
                            // The same recommendation text goes in both the plain and the HTML
                            // extra, so receivers that prefer either one get it.
                            avviaShare.putExtra(Intent.EXTRA_HTML_TEXT, getString(R.string.recommend_text)); // If you are using HTML in your body text
                            avviaShare.putExtra(Intent.EXTRA_MIME_TYPES, "text/*");

                            startActivity(Intent.createChooser(avviaShare, getString(R.string.dialog_recommend)));
                        }
                    });
                    break;
                default:
                    break;
            }
            // Pages are added at index 0, and the view itself serves as the page key in
            // isViewFromObject.
            container.addView(inflatedView, 0);
            return inflatedView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {//Destroy item for page after going to another pasge
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {//The page view is its own key object
            return view == o;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the grid or favourites picker is forwarded; any other result keeps
        // this activity open. The request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            // The returned intent is expected to carry an "inline-data" string, which is parsed as
            // a URI.
            String fileName = data.getExtras().getString(Constants.RESULT_INTENT);
            Intent i = new Intent(Constants.RESULT_INTENT, Uri.parse(fileName));

            // Read and write grants pass the URI access on to whoever started this activity, and
            // the activity then finishes with that result.
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(Activity.RESULT_OK, i);
            finish();

        }
    }

    /**
     * Shares NOTIFICATION_ID with both deletion notifications. Any of them can be cancelled by this
     * callback.
     */
    private Runnable hideNotification = new Runnable() {
        public void run() {
            mNotificationManager.cancel(Constants.NOTIFICATION_ID);
        }
    };

    @Override
    protected void onDestroy() {
        // The banner's lifecycle follows the activity. destroy releases it before the activity is
        // torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The banner pauses before the activity pauses.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner resumes after the activity has resumed, mirroring onPause.
        adView.resume();
    }
}
