/*
 * Shows two swipeable grid pages, a favourites list and a time list to which every share adds a
 * row; the rows come from SQLHelper and name animated GIF drawables that live inside other
 * installed packages. loadData copies the rows of both queries into parallel arrays of file name,
 * pack title and package name, and keeps both cursors open so a grid position can be mapped back
 * to a row _id. FavTimePagerAdapter builds each page and its click handlers, and reloadGrids
 * rebuilds both grids after any database change. A tapped tile is previewed by resolving the
 * owning package's Resources and looking the drawable up by name. Save copies the raw bytes into a
 * public Pictures folder, share copies them into a cache folder, records a time row and sends the
 * file, and long press deletes a row. The setup in onCreate must be done before the pager builds
 * its pages, because every page build calls loadData, and the status notifications share one id
 * that a delayed runnable cancels.
 */
package asp.aniemo.main.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * One activity whose fields are shared by both pager pages: the arrays and cursors hold the
 * current database rows, and the selection indexes and preview switchers hold each page's UI
 * state.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "FieldCanBeLocal"})
public class Favourites extends Activity {

    // Read by loadData for the favourites sort order, so it must be assigned before any page is
    // built.
    private SharedPreferences mPrefs = null;
    // Every notify and cancel call in this class uses Constants.NOTIFICATION_ID, so a new status
    // notification replaces the one before it instead of stacking.
    private NotificationManager mNotificationManager;
    // Runs hideNotification on the main thread after a delay; the same handler is used each time
    // so removeCallbacks can cancel a pending hide.
    private final Handler notificationHandler = new Handler();
    // Left open after loadData so the long-press and failed-preview handlers can call
    // moveToPosition(position) and read the row's _id; position i of each cursor is the same row
    // as index i of the matching arrays, because the arrays are filled from the cursor in order.
    private Cursor cursorFAV, cursorTIME;
    // Opened with openToWrite and closed around each read or write batch instead of being held
    // open.
    private SQLHelper mySQLiteHelper;
    // Assigned when each page is built and used by reloadGrids to swap in fresh adapters;
    // reloadGrids needs both pages to have been built.
    private GridView gridFAVS, gridTIME;
    // Indexes into the FAV and TIME arrays of the item last tapped on each page; reset to 0 when a
    // page is built, and the buttons that read them stay disabled until a tap sets them.
    private int selectedItemF, selectedItemT;
    // fileName is overwritten by each save or share click; cacheDir receives copies made for
    // sharing, picturesDir receives copies the user saves.
    private File fileName, cacheDir, picturesDir;
    // The preview areas of the two pages; reloadGrids resets both to the no_select image.
    private ImageSwitcher previewF, previewT;
    private Typeface font;
    // Outcome of the last add-to-favourites click; it is set to true before the write and to false
    // in the catch, and the finally block reads it to choose the success path.
    private boolean hasWorked = true;
    // Three parallel arrays per list: for any index i, fileNamesX[i] is the drawable name,
    // packTitlesX[i] the display title and packNameX[i] the package that holds the drawable. They
    // are replaced as a whole on every loadData call.
    private String[] fileNamesFAV, fileNamesTIME, packTitlesFAV, packTitlesTIME, packNameFAV, packNameTIME;
    // Banner ad created in onCreate; its lifecycle is forwarded from onPause, onResume and
    // onDestroy.
    private AdView adView;

    // Hide Notification after some time (method)
    private Runnable hideNotification = new Runnable() {
        @Override
        public void run() {
            // Cancelling an id that is no longer shown has no effect, so a late run after the user
            // has already dismissed it does no harm.
            mNotificationManager.cancel(Constants.NOTIFICATION_ID);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        super.onCreate(savedInstanceState);
        // fav_time holds the tab strip, the view pager and the ADMOB_prefs container looked up
        // below.
        setContentView(R.layout.fav_time);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter reads font, mPrefs, mySQLiteHelper and the folders when it builds pages, so
        // these are set up further down in this same method.
        FavTimePagerAdapter adapter = new FavTimePagerAdapter(this);

        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // Constants.TAB_TEX_SIZE is in dp and converted to pixels for the current screen density
        // before it is handed to the tab strip.
        tabs.setTextSize(Utils.dpToPx(getResources(), Constants.TAB_TEX_SIZE));
        // Linking the strip to the pager makes it take its tab labels from getPageTitle and follow
        // swipes.
        tabs.setViewPager(pager);

        //Setting up preferences
        mPrefs = getSharedPreferences(Constants.SHARED_PREFS_TITLE, MODE_PRIVATE);
        //Setup typeface
        font = Typeface.createFromAsset(getAssets(), "font.ttf");

        // Db helper
        mySQLiteHelper = new SQLHelper(this);

        //Sets up directories
        cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android"
                + File.separator + "data" + File.separator + getPackageName() + File.separator + Constants.CACHE_DIR);
        // The boolean result is ignored; mkdirs returns false when the folder already exists, and
        // the share handlers write into it as it is.
        cacheDir.mkdirs();
        // Constants.FILE_DIR_GIFS is appended to the Pictures path as plain text, so it needs its
        // own leading separator to name a subfolder and not extend the folder name.
        picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + Constants.FILE_DIR_GIFS);
        // Saved GIFs go here, and the media scanner is pointed at each one so gallery apps list
        // it.
        picturesDir.mkdirs();

        //ADMOB
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);
        // The banner is added to the layout container in code, at the smart banner size that fits
        // the screen width.
        LinearLayout layout = (LinearLayout) findViewById(R.id.ADMOB_prefs);
        layout.addView(adView);
        // The emulator is registered as a test device, so requests made from an emulator get test
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        adView.loadAd(adRequest);
        // The banner takes no space until an ad arrives; onAdLoaded below then makes it visible.
        adView.setVisibility(View.GONE); // Invisible until loaded
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Runs when an ad has been received, so an ad request that fails leaves the
                // container empty.
                adView.setVisibility(View.VISIBLE);
            }
        });
    }  // END OF ONCREATE

    //Database load method
    private void loadData(){

        // Fetch favourites from database
        mySQLiteHelper.openToWrite();
        // Rebuilds the six arrays from two fresh queries; callers such as reloadGrids must then
        // hand the new arrays to new adapters, because the adapters keep the arrays they were
        // given.
        ArrayList<String> prefsFileName, prefsPackTitles, prefsPackageName;
        prefsFileName = new ArrayList<>();
        prefsPackTitles = new ArrayList<>();
        prefsPackageName = new ArrayList<>();
        // The cursors of the previous load are closed before they are replaced.
        if (cursorFAV != null) cursorFAV.close();
        // The sort key comes from preferences, with R.string.radio_date_sett used when none is
        // saved, and is passed as-is to queueAllFav.
        cursorFAV = mySQLiteHelper.queueAllFav(mPrefs.getString(Constants.SHARED_PREFS_PREFS_SORTING, getString(R.string.radio_date_sett)));
        // For an empty result moveToFirst returns false and isAfterLast is true, so the loop below
        // does not run and all three arrays end up with length 0.
        cursorFAV.moveToFirst();
        while (!cursorFAV.isAfterLast()) {
            // Reads the name, pTitle and pName columns by name, so the query must return columns
            // with exactly these names.
            prefsFileName.add(cursorFAV.getString(cursorFAV.getColumnIndex("name")));
            prefsPackTitles.add(cursorFAV.getString(cursorFAV.getColumnIndex("pTitle")));
            prefsPackageName.add(cursorFAV.getString(cursorFAV.getColumnIndex("pName")));
            cursorFAV.moveToNext();
        }
        // toArray fills the pre-sized array and returns it, so each array has exactly one slot per
        // row.
        fileNamesFAV = new String[prefsFileName.size()];
        fileNamesFAV = prefsFileName.toArray(fileNamesFAV);
        packTitlesFAV = new String[prefsPackTitles.size()];
        packTitlesFAV = prefsPackTitles.toArray(packTitlesFAV);
        packNameFAV = new String[prefsPackageName.size()];
        packNameFAV = prefsPackageName.toArray(packNameFAV);

        // Fetch time list from database
        ArrayList<String> timeFileName, timePackTitles, timePackageName;
        timeFileName = new ArrayList<>();
        timePackTitles = new ArrayList<>();
        timePackageName = new ArrayList<>();
        if (cursorTIME != null) cursorTIME.close();
        // The time query takes no sort argument, so its order is whatever queueAllTime returns.
        cursorTIME = mySQLiteHelper.queueAllTime();
        cursorTIME.moveToFirst();
        while (!cursorTIME.isAfterLast()) {
            timeFileName.add(cursorTIME.getString(cursorTIME.getColumnIndex("name")));
            timePackTitles.add(cursorTIME.getString(cursorTIME.getColumnIndex("pTitle")));
            timePackageName.add(cursorTIME.getString(cursorTIME.getColumnIndex("pName")));
            cursorTIME.moveToNext();
        }
        // Same conversion as for the favourites, giving three equal-length TIME arrays in cursor
        // order.
        fileNamesTIME = new String[timeFileName.size()];
        fileNamesTIME = timeFileName.toArray(fileNamesTIME);
        packTitlesTIME = new String[timePackTitles.size()];
        packTitlesTIME = timePackTitles.toArray(packTitlesTIME);
        packNameTIME = new String[timePackTitles.size()];
        packNameTIME = timePackageName.toArray(packNameTIME);

        // Only the temporary lists are cleared; the arrays built from them are separate objects
        // and keep their contents.
        prefsPackageName.clear();
        prefsFileName.clear();
        prefsPackTitles.clear();
        timePackageName.clear();
        timeFileName.clear();
        timePackTitles.clear();
        // The helper is closed once both queries have been read into arrays; the cursor fields are
        // kept for later _id lookups.
        mySQLiteHelper.close();
    }

    // Reload grids after the database has changed
    private void reloadGrids(){
        // Called after any insert or delete, from either page, and refreshes both lists together.
        loadData();
        // New adapters are needed because loadData replaced the arrays and the old adapters still
        // hold the old ones.
        gridFAVS.setAdapter(new FavouritesAdapter(getApplicationContext(), fileNamesFAV, packNameFAV));
        gridTIME.setAdapter(new FavouritesAdapter(getApplicationContext(), fileNamesTIME, packNameTIME));
        gridFAVS.invalidateViews();
        gridTIME.invalidateViews();
        // Both previews go back to the no-selection state, because selectedItemF and selectedItemT
        // may now point at a different row or past the end of the shorter arrays.
        previewF.setImageResource(R.drawable.no_select);
        // Both pages hold a tv_prefs_prew, so each label is looked up beside its own preview.
        ((TextView) ((View) previewF.getParent()).findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_no_item);
        // The action buttons are disabled until the user taps a tile again, which stops them from
        // acting on a stale index.
        findViewById(R.id.btn_prefs_shareP).setEnabled(false);
        findViewById(R.id.btn_prefs_saveF).setEnabled(false);
        previewT.setImageResource(R.drawable.no_select);
        ((TextView) ((View) previewT.getParent()).findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_no_item);
        findViewById(R.id.btn_prefs_shareT).setEnabled(false);
        findViewById(R.id.btn_prefs_saveT).setEnabled(false);
        // The add-to-favourites button on the time page is disabled as well, so the same entry
        // cannot be added twice without selecting it again.
        findViewById(R.id.btn_time_add_prefT).setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Ad refresh is paused while the activity is not in the foreground and restarted in
        // onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    // Builds the two page views on demand: position 0 is the favourites grid with its preview and
    // buttons, position 1 is the time grid, which adds an add-to-favourites button.
    private class FavTimePagerAdapter extends PagerAdapter {

        /**
         * Tab labels come from a string array resource; its length sets the page count, while
         * instantiateItem only builds pages for positions 0 and 1.
         */
        private final String[] TITLES = getResources().getStringArray(R.array.tabs_fav_time);
        Context mContext;

        public FavTimePagerAdapter(Favourites myActivity) {
            // The application context is kept for layout inflation and the system service lookup.
            this.mContext = myActivity.getApplicationContext();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip calls this for each tab label.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // The inflater is taken from the application context kept in mContext.
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            switch (position) {
                case 0:
                    // Inflated without a parent; the view is added to the container at the end of
                    // this case.
                    view = layoutInflater.inflate(R.layout.fav, null);
                    // A final copy so the anonymous listeners below can find this page's buttons
                    // and label.
                    final View inflatedView = view;
                    // Reloads both lists so this page starts from the current database rows,
                    // whichever page the pager builds first.
                    loadData();

                    ((TextView) view.findViewById(R.id.tv_prefs_prew)).setTypeface(font);

                    //Setup Buttons
                    view.findViewById(R.id.btn_prefs_backF).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The back button just closes the activity.
                            finish();
                        }
                    });

                    view.findViewById(R.id.btn_prefs_saveF).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            // The saved file is named after the drawable plus
                            // Constants.FILE_EXTENSION, so saving the same item again writes over
                            // the earlier copy.
                            fileName = new File(picturesDir, fileNamesFAV[selectedItemF] + Constants.FILE_EXTENSION);
                            //Check if SDCard available
                            if (Utils.isExternalStorageWritable()) {
                                // Resolves the Resources of the package that holds the item and
                                // looks the drawable up by name. A missing package throws
                                // NameNotFoundException, and a missing name gives id 0, for which
                                // openRawResource throws NotFoundException; both are caught below.
                                // Reading it raw copies the GIF bytes unchanged, so the animation
                                // is kept.
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).openRawResource(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                                        OutputStream os = new FileOutputStream(fileName)) {
                                    // The buffer is sized from available(), filled by one read
                                    // call and then written out whole.
                                    byte[] data = new byte[is.available()];
                                    is.read(data);
                                    os.write(data);

                                    //Show notification and refresh SD Gallery
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(android.R.string.ok))
                                            .setContentText(getString(R.string.msg_saved))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_green))
                                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX) //For HEADSUP Notification
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false).setAutoCancel(true);
                                    // Any pending hide is cancelled first, so a timer left over
                                    // from an earlier notification cannot remove this one before
                                    // its full display time.
                                    notificationHandler.removeCallbacks(hideNotification);
                                    // Uses the shared id, so this replaces whatever status
                                    // notification is currently shown.
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    // Schedules hideNotification to remove this notification after
                                    // Constants.NOTIF_DISPLAY_DURATION.
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Refresh media gallery
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileName.toString()}, null, null);
                                } catch (IOException e) {
                                    // Write errors are ignored
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                    // A missing package or drawable is logged and nothing is saved
                                    // or announced.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                    view.findViewById(R.id.btn_prefs_shareP).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            // Share copies go to the app's cache folder under the drawable's name,
                            // and each share overwrites any earlier copy with the same name.
                            fileName = new File(cacheDir, fileNamesFAV[selectedItemF] + Constants.FILE_EXTENSION);
                            // A file URI to the cache copy, attached to the share intent below.
                            Uri gifUri = Uri.fromFile(fileName);
                            if (Utils.isExternalStorageWritable()) {
                                // Same package and resource lookup as the save button; if it
                                // fails, the catch below skips the time-list write and the share.
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).openRawResource(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                                        OutputStream os = new FileOutputStream(fileName)) {
                                    byte[] data = new byte[is.available()];
                                    is.read(data);
                                    os.write(data);

                                    // Add shared item to the time list
                                    mySQLiteHelper.openToWrite();
                                    // Records the share in the time list. The second argument is
                                    // the package name with every literal occurrence of the two
                                    // replace strings removed, then the resource name appended.
                                    // The database write, the share and the grid reload run only
                                    // when the copy succeeded.
                                    mySQLiteHelper.putTime(fileNamesFAV[selectedItemF], packNameFAV[selectedItemF].replace(getString(R.string.replace_pre), "").replace(getString(R.string.replace_post), "").concat(fileNamesFAV[selectedItemF]), packTitlesFAV[selectedItemF], packNameFAV[selectedItemF]);
                                    // Closed right after the write, so loadData, which reopens it,
                                    // runs on a closed helper.
                                    mySQLiteHelper.close();

                                    // ACTION_SEND with the file as EXTRA_STREAM and the GIF MIME
                                    // type, shown through a chooser titled R.string.dialog_share.
                                    Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
                                    shareImageIntent.putExtra(Intent.EXTRA_STREAM, gifUri);
                                    shareImageIntent.setType(Constants.MIME_GIF_IMAGES);
                                    startActivity(Intent.createChooser(shareImageIntent, getString(R.string.dialog_share)));

                                    // The reload is posted to the grid's message queue so it runs
                                    // after this click handler returns; it shows the new time row
                                    // and resets both previews and button states.
                                    gridFAVS.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException
                                        | IOException e) {
                                    // Any lookup or file error is logged and the share is
                                    // abandoned.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                    // Kept in a field because reloadGrids resets this preview from outside the
                    // page.
                    previewF = (ImageSwitcher) view.findViewById(R.id.iv_prefs_prew);
                    // The ImageSwitcher creates its two child views through this factory;
                    // GifImageView is used so an animated GifDrawable can play inside it.
                    previewF.setFactory(new ViewSwitcher.ViewFactory() {

                        public View makeView() {
                            GifImageView imageView = new GifImageView(getApplicationContext());
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            return imageView;
                        }
                    });
                    // Cross-fade used whenever a new drawable or image is set on the switcher.
                    previewF.setInAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), android.R.anim.fade_in));
                    previewF.setOutAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), android.R.anim.fade_out));

                    // Selection starts at the first index, but share and save stay disabled until
                    // a tile is tapped.
                    selectedItemF = 0;
                    view.findViewById(R.id.btn_prefs_shareP).setEnabled(false);
                    view.findViewById(R.id.btn_prefs_saveF).setEnabled(false);

                    gridFAVS = (GridView) view.findViewById(R.id.gridF);
                    // The grid shows fav_empty_message in its place whenever the adapter has no
                    // items.
                    gridFAVS.setEmptyView(view.findViewById(R.id.fav_empty_message));
                    // The enlarge-on-tap listener is attached only if the list had items when the
                    // page was built; reloadGrids does not attach it later.
                    if (fileNamesFAV.length > 0) {
                        previewF.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // An enabled share button means the current selection loaded a
                                // playable GIF, so the dialog opens only when there is something
                                // to show.
                                if (inflatedView.findViewById(R.id.btn_prefs_shareP).isEnabled()) {
                                    // A borderless dialog with a transparent background, so only
                                    // the big_image_lay content is visible.
                                    final Dialog dialog = new Dialog(Favourites.this);
                                    // requestFeature must come before setContentView; the platform
                                    // throws if it is called after content has been added.
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setContentView(R.layout.big_image_lay);
                                    dialog.setCancelable(true);
                                    // Tapping the dialog's background view closes it.
                                    dialog.findViewById(R.id.image_bkg).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // A separate GifDrawable is decoded for the dialog, so it
                                    // animates on its own, apart from the small preview.
                                    GifDrawable gifFromResource = null;
                                    try {
                                        // The same lookup as the preview: the package's Resources
                                        // plus the drawable id found by name; a failure leaves
                                        // gifFromResource null.
                                        gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]), getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                                    } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    } finally {
                                        ((ImageView) dialog.findViewById(R.id.big_image)).setImageDrawable(gifFromResource);
                                        if (gifFromResource != null)
                                            gifFromResource.start();
                                    }

                                    // The dialog is shown in either case.
                                    dialog.show();
                                }
                            }
                        });
                    }

                    // The grid adapter gets the file names and package names so each tile can load
                    // its drawable from the owning package.
                    gridFAVS.setAdapter(new FavouritesAdapter(
                            getApplicationContext(), fileNamesFAV,
                            packNameFAV));


                    // Long press on a tile asks for confirmation and then deletes that favourite
                    // row.
                    gridFAVS.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                            // The grid position doubles as the cursor row, because the adapter's
                            // arrays were filled from cursorFAV in order; the row's _id is what
                            // delFav expects.
                            cursorFAV.moveToPosition(position);
                            // Captured as final so the confirm button's listener can use it after
                            // this method has returned.
                            final int itemID = cursorFAV.getInt(cursorFAV.getColumnIndex("_id"));
                            //***Dialog to confirm delete***
                            final Dialog dialog = new Dialog(Favourites.this);
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setContentView(R.layout.dialog_confirmdelete);
                            ((ImageView) dialog.findViewById(R.id.dialog_confirmdelete_content)).setImageDrawable(((ImageView) view.findViewById(R.id.ivGridTile)).getDrawable());
                            dialog.findViewById(R.id.dialog_confirmdelete_ok).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The row is deleted and the helper closed before the reload
                                    // reads the tables again.
                                    mySQLiteHelper.openToWrite();
                                    mySQLiteHelper.delFav(itemID);
                                    mySQLiteHelper.close();

                                    //Show notification
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(R.string.favourites))
                                            .setContentText(getString(R.string.msg_prefs_del))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                            .setSmallIcon(R.drawable.ic_notif_thumb_down)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false).setAutoCancel(true);
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Posted so the grids are rebuilt after this click has been
                                    // handled; the deleted tile disappears and the selection is
                                    // cleared.
                                    gridFAVS.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });

                                    // Closes the confirmation dialog once the delete and the
                                    // notification are done.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            // Returning true consumes the long press, so the tap listener does not
                            // also fire for the same gesture.
                            return true;
                        }
                    });

                    // A tap selects the tile, shows it animated in the preview and enables share
                    // and save; if the drawable cannot be loaded, a dialog offers the store page
                    // or removal instead.
                    gridFAVS.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {

                            // Saved for the share, save and enlarge handlers, which all read the
                            // arrays at this index.
                            selectedItemF = position;
                            ((TextView) inflatedView.findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_item);

                            // The preview gets a white background once something is selected.
                            previewF.setBackgroundColor(Color.WHITE);

                            GifDrawable gifFromResource = null;
                            try {
                                // Fails with NameNotFoundException when the owning package is no
                                // longer installed, or with NotFoundException or IOException when
                                // the drawable is missing or cannot be decoded.
                                gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]), getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                            } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                // Buttons are enabled first and then disabled again in the else
                                // branch when decoding failed, so they end up enabled only for a
                                // playable GIF.
                                inflatedView.findViewById(R.id.btn_prefs_shareP).setEnabled(true);
                                inflatedView.findViewById(R.id.btn_prefs_saveF).setEnabled(true);
                                previewF.setImageDrawable(gifFromResource);
                                // Animation starts only for a decoded GIF; otherwise the
                                // missing-item path runs.
                                if (gifFromResource != null)
                                    gifFromResource.start();
                                else{
                                    inflatedView.findViewById(R.id.btn_prefs_shareP).setEnabled(false);
                                    inflatedView.findViewById(R.id.btn_prefs_saveF).setEnabled(false);
                                    // A failed load shows no_select in place of the preview.
                                    previewF.setImageResource(R.drawable.no_select);

                                    // Same position-to-row mapping as the long press, giving the
                                    // _id the delete button needs.
                                    cursorFAV.moveToPosition(selectedItemF);
                                    final int itemID = cursorFAV.getInt(cursorFAV.getColumnIndex("_id"));
                                    //***Dialog***
                                    final Dialog dialog = new Dialog(Favourites.this);
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setContentView(R.layout.dialog_notinstalled);
                                    ((TextView) dialog.findViewById(R.id.dialog_notinstalled_content)).setText(String.format(getString(R.string.dialog_fav_not_avaiable_msg), packTitlesFAV[selectedItemF], getString(android.R.string.yes)));
                                    dialog.findViewById(R.id.dialog_notinstalled_ok).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Opens the store page for the missing package,
                                                // built from a URI prefix plus the package name; if
                                                // no app handles that URI, the web-store prefix is
                                                // used instead.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_play_store_simle) + packNameFAV[selectedItemF])));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_web_store_simple) + packNameFAV[selectedItemF])));
                                            }
                                            dialog.dismiss();
                                            // The activity closes after leaving for the store.
                                            finish();
                                        }
                                    });
                                    dialog.findViewById(R.id.dialog_notinstalled_delete).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            mySQLiteHelper.openToWrite();
                                            // Removes the favourite whose package or drawable
                                            // could not be loaded.
                                            mySQLiteHelper.delFav(itemID);
                                            mySQLiteHelper.close();

                                            //Show notification
                                            Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                                    .setContentTitle(getString(R.string.favourites))
                                                    .setContentText(getString(R.string.msg_prefs_del))
                                                    .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                                    .setSmallIcon(R.drawable.ic_notif_thumb_down)
                                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                                    .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                                    .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                                    .setShowWhen(false).setAutoCancel(true);
                                            // Same hide-timer reset as in the other notification
                                            // handlers.
                                            notificationHandler.removeCallbacks(hideNotification);
                                            mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                            notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                            // The grids are reloaded after the click has been
                                            // handled, dropping the removed row.
                                            gridFAVS.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    reloadGrids();
                                                }
                                            });


                                            // Closes the missing-item dialog once the row has been
                                            // removed.
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                }

                            }
                        }
                    });

                    // The page is redrawn with its initial state before it is attached.
                    view.invalidate();
                    // The page is added at child index 0 of the pager; its position is kept by the
                    // pager, not by the child order.
                    container.addView(view, 0);
                    break;

                // The time page works like the favourites page, using the TIME arrays, cursorTIME,
                // selectedItemT, delTime, and an extra button that copies an entry into the
                // favourites.
                case 1:
                    view = layoutInflater.inflate(R.layout.time, null);
                    final View inflatedViewT = view;

                    // Refreshes both lists again, so the time page starts from the current rows.
                    loadData();

                    //Setup typeface
                    ((TextView) view.findViewById(R.id.tv_prefs_prew)).setTypeface(font);

                    //Setup Buttons
                    view.findViewById(R.id.btn_prefs_backT).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The back button on this page also just closes the activity.
                            finish();
                        }
                    });

                    // Save on the time page copies the selected GIF into picturesDir, just as the
                    // favourites save does.
                    view.findViewById(R.id.btn_prefs_saveT).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                            // Same naming rule as the favourites save, so saving one item from
                            // either page writes to the same file.
                            fileName = new File(picturesDir, fileNamesTIME[selectedItemT] + Constants.FILE_EXTENSION);
                            //Check if SDCard available
                            if (Utils.isExternalStorageWritable()) {
                                // Resolves the package's Resources and the drawable by name for
                                // the selected time entry; failures are caught below.
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).openRawResource(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                                        OutputStream os = new FileOutputStream(fileName)) {
                                    // The buffer is sized from available() and filled by a single
                                    // read before it is written out.
                                    byte[] data = new byte[is.available()];
                                    is.read(data);
                                    os.write(data);

                                    //Show notification and refresh SD Gallery
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(android.R.string.ok))
                                            .setContentText(getString(R.string.msg_saved))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_green))
                                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false).setAutoCancel(true);
                                    // Cancels any pending hide, posts the saved notification and
                                    // schedules its removal.
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Refresh media gallery
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileName.toString()}, null, null);
                                } catch (IOException e) {
                                    // Write errors are ignored
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                    // A lookup failure is logged and nothing is saved or
                                    // announced.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                    // Copies the selected time entry into the favourites and reports success or
                    // failure with a notification.
                    view.findViewById(R.id.btn_time_add_prefT).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Built either in the catch or in the finally block, depending on how
                            // the write went.
                            Notification.Builder notif;
                            // Reset on every click so an earlier failure does not block the
                            // success path.
                            hasWorked = true;
                            try {
                                mySQLiteHelper.openToWrite();
                                // Any exception from opening or writing counts as failure, and
                                // the catch then closes the helper.
                                mySQLiteHelper.putFav(fileNamesTIME[selectedItemT], packNameTIME[selectedItemT].replace(getString(R.string.replace_pre), "").replace(getString(R.string.replace_post), "").concat(fileNamesTIME[selectedItemT]), packTitlesTIME[selectedItemT], packNameTIME[selectedItemT]);
                                mySQLiteHelper.close();
                            } catch (Exception e) {
                                // Marks failure, so the finally block skips the success
                                // notification and the reload.
                                hasWorked = false;
                                mySQLiteHelper.close();
                                //Show notification
                                notif = new Notification.Builder(getApplicationContext())
                                        .setContentTitle(getString(R.string.app_name))
                                        .setContentText(getString(R.string.msg_prefs_no))
                                        .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                        .setSmallIcon(R.drawable.ic_notif_error)
                                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                        .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                        .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                        .setShowWhen(false).setAutoCancel(true);
                                notificationHandler.removeCallbacks(hideNotification);
                                mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                // The error notification is removed after the usual display time.
                                notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);
                            } finally {
                                // Runs after both outcomes but acts only when the write went
                                // through.
                                if (hasWorked) {
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                    //Show notification
                                    notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(R.string.msg_prefs_ok))
                                            .setContentText(getString(android.R.string.ok))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_yellow))
                                            .setSmallIcon(R.drawable.ic_notif_thumb_up)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false).setAutoCancel(true);
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Called directly instead of posted, so the new favourite
                                    // shows at once and this page's buttons, including this one,
                                    // are disabled until a new tap.
                                    reloadGrids();
                                }
                            }
                        }
                    });

                    // Share on the time page copies the GIF to the cache folder, adds another time
                    // row for it and opens the share chooser.
                    view.findViewById(R.id.btn_prefs_shareT).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                            // Shares the cache file name with the favourites share, so one item
                            // shared from either page uses the same copy.
                            fileName = new File(cacheDir, fileNamesTIME[selectedItemT] + Constants.FILE_EXTENSION);
                            // File URI to the cache copy, attached to the share intent below.
                            final Uri gifUri = Uri.fromFile(fileName);

                            if (Utils.isExternalStorageWritable()) {
                                // Same package and resource lookup; a failure skips the copy, the
                                // time row and the share.
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).openRawResource(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                                        OutputStream os = new FileOutputStream(fileName)) {
                                    // Copies the raw GIF bytes into the cache file with one read
                                    // and one write.
                                    byte[] data = new byte[is.available()];
                                    is.read(data);
                                    os.write(data);

                                    // Add shared item to the time list
                                    mySQLiteHelper.openToWrite();
                                    // Records the share with the same argument order and the same
                                    // derived key as the favourites share.
                                    mySQLiteHelper.putTime(fileNamesTIME[selectedItemT], packNameTIME[selectedItemT].replace(getString(R.string.replace_pre), "").replace(getString(R.string.replace_post), "").concat(fileNamesTIME[selectedItemT]), packTitlesTIME[selectedItemT], packNameTIME[selectedItemT]);
                                    mySQLiteHelper.close();

                                    // ACTION_SEND with the cache file as the stream and the GIF
                                    // MIME type, shown in a chooser.
                                    Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
                                    shareImageIntent.putExtra(Intent.EXTRA_STREAM, gifUri);
                                    shareImageIntent.setType(Constants.MIME_GIF_IMAGES);
                                    startActivity(Intent.createChooser(shareImageIntent, getString(R.string.dialog_share)));

                                    // The reload is posted so the time grid picks up the new row
                                    // after this click finishes.
                                    gridTIME.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });
                                } catch (IOException e) {
                                    // Write errors are ignored
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                    // A failed lookup is logged and nothing is shared.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // Kept in a field so reloadGrids can reset this page's preview.
                    previewT = (ImageSwitcher) view.findViewById(R.id.iv_prefs_prew);
                    // Same factory as the favourites page, so animated GIFs can play in the
                    // switcher.
                    previewT.setFactory(new ViewSwitcher.ViewFactory() {

                        @Override
                        public View makeView() {
                            GifImageView imageView = new GifImageView(getApplicationContext());
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            return imageView;
                        }
                    });
                    // Cross-fade between preview images, as on the favourites page.
                    previewT.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
                    previewT.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));

                    // Selection reset for this page; the buttons below stay disabled until a tile
                    // is tapped.
                    selectedItemT = 0;
                    view.findViewById(R.id.btn_prefs_shareT).setEnabled(false);
                    view.findViewById(R.id.btn_prefs_saveT).setEnabled(false);
                    // The add-to-favourites button follows the same enable rule as share and save.
                    view.findViewById(R.id.btn_time_add_prefT).setEnabled(false);

                    gridTIME = (GridView) view.findViewById(R.id.gridT);
                    // time_empty_message takes the grid's place while it has no items.
                    gridTIME.setEmptyView(view.findViewById(R.id.time_empty_message));
                    // The enlarge listener is attached only if the time list had items when the
                    // page was built.
                    if (fileNamesTIME.length > 0) {
                        previewT.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Check if item has all buttons enabled
                                if (inflatedViewT.findViewById(R.id.btn_prefs_shareT).isEnabled()) {
                                    // Borderless transparent dialog showing the selected GIF at
                                    // full size.
                                    final Dialog dialog = new Dialog(Favourites.this);
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setContentView(R.layout.big_image_lay);
                                    dialog.setCancelable(true);
                                    // Tapping the background closes the enlarged view.
                                    dialog.findViewById(R.id.image_bkg).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    // Decoded again for the dialog so it plays independently of
                                    // the small preview.
                                    GifDrawable gifFromResource = null;
                                    try {
                                        // Looks up the drawable for the selected time entry; a
                                        // failure leaves the dialog image empty.
                                        gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]), getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                                    } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    } finally {
                                        ((ImageView) dialog.findViewById(R.id.big_image)).setImageDrawable(gifFromResource);
                                        if (gifFromResource != null)
                                            gifFromResource.start();
                                    }
                                    // Shown whether or not the GIF decoded.
                                    dialog.show();
                                }
                            }
                        });
                    }

                    // Built from the TIME arrays filled by the loadData call above.
                    gridTIME.setAdapter(new FavouritesAdapter(
                            getApplicationContext(), fileNamesTIME,
                            packNameTIME));

                    // Long press asks for confirmation and deletes the time row under the finger.
                    gridTIME.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                            // Position maps to the cursorTIME row, as the grid's arrays were
                            // filled in cursor order.
                            cursorTIME.moveToPosition(position);
                            // Final copy of the row id for the confirm listener.
                            final int itemID = cursorTIME.getInt(cursorTIME.getColumnIndex("_id"));
                            //***Dialog to confirm delete***
                            final Dialog dialog = new Dialog(Favourites.this);
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setContentView(R.layout.dialog_confirmdelete);
                            ((ImageView) dialog.findViewById(R.id.dialog_confirmdelete_content)).setImageDrawable(((ImageView) view.findViewById(R.id.ivGridTile)).getDrawable());
                            dialog.findViewById(R.id.dialog_confirmdelete_ok).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mySQLiteHelper.openToWrite();
                                    // Deletes from the time table by row id.
                                    mySQLiteHelper.delTime(itemID);
                                    mySQLiteHelper.close();

                                    //Show notification
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                            .setContentTitle(getString(R.string.favourites))
                                            .setContentText(getString(R.string.msg_prefs_del))
                                            .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                            .setSmallIcon(R.drawable.ic_notif_thumb_down)
                                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                            .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                            .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                            .setShowWhen(false).setAutoCancel(true);
                                    // Cancels any pending hide before posting the delete
                                    // notification.
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Posted through gridFAVS only to reach the main queue;
                                    // reloadGrids refreshes both grids either way.
                                    gridFAVS.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });

                                    // Closes the confirmation dialog after the delete.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            // Consumes the long press so no tap is handled for the same gesture.
                            return true;
                        }
                    });


                    // Tap handling matches the favourites page and also enables the
                    // add-to-favourites button.
                    gridTIME.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {

                            // Read later by the share, save, add and enlarge handlers.
                            selectedItemT = position;
                            ((TextView) inflatedViewT.findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_item);
                            // White background behind the selected preview.
                            previewT.setBackgroundColor(Color.WHITE);

                            GifDrawable gifFromResource = null;
                            try {
                                // Fails when the owning package is gone or the drawable is missing
                                // or cannot be decoded.
                                gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]), getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                            } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                inflatedViewT.findViewById(R.id.btn_prefs_shareT).setEnabled(true);
                                inflatedViewT.findViewById(R.id.btn_prefs_saveT).setEnabled(true);
                                // All three action buttons are enabled here and disabled again
                                // below if decoding failed.
                                inflatedViewT.findViewById(R.id.btn_time_add_prefT).setEnabled(true);
                                previewT.setImageDrawable(gifFromResource);
                                // Only a decoded GIF starts playing; otherwise the missing-item
                                // dialog is shown.
                                if (gifFromResource != null)
                                    gifFromResource.start();
                                else{
                                    inflatedViewT.findViewById(R.id.btn_prefs_shareT).setEnabled(false);
                                    inflatedViewT.findViewById(R.id.btn_prefs_saveT).setEnabled(false);
                                    inflatedViewT.findViewById(R.id.btn_time_add_prefT).setEnabled(false);
                                    // The no-selection image takes the place of the preview that
                                    // could not be loaded.
                                    previewT.setImageResource(R.drawable.no_select);

                                    // The row id of the tapped entry, used by the delete button.
                                    cursorTIME.moveToPosition(selectedItemT);
                                    final int itemID = cursorTIME.getInt(cursorTIME.getColumnIndex("_id"));
                                    //***Dialog***
                                    final Dialog dialog = new Dialog(Favourites.this);
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setCancelable(true);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setContentView(R.layout.dialog_notinstalled);
                                    ((TextView) dialog.findViewById(R.id.dialog_notinstalled_content)).setText(String.format(getString(R.string.dialog_fav_not_avaiable_msg), packTitlesTIME[selectedItemT], getString(android.R.string.yes)));
                                    dialog.findViewById(R.id.dialog_notinstalled_ok).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Opens the store page for the missing package,
                                                // falling back to the web-store prefix when no app
                                                // handles it.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_play_store_simle) + packNameTIME[selectedItemT])));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_web_store_simple) + packNameTIME[selectedItemT])));
                                            }
                                            dialog.dismiss();
                                            // The activity closes after handing off to the store.
                                            finish();
                                        }
                                    });
                                    dialog.findViewById(R.id.dialog_notinstalled_delete).setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            mySQLiteHelper.openToWrite();
                                            // Removes the time row whose item could not be loaded.
                                            mySQLiteHelper.delTime(itemID);
                                            mySQLiteHelper.close();

                                            //Show notification
                                            Notification.Builder notif = new Notification.Builder(getApplicationContext())
                                                    .setContentTitle(getString(R.string.favourites))
                                                    .setContentText(getString(R.string.msg_prefs_del))
                                                    .setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red))
                                                    .setSmallIcon(R.drawable.ic_notif_thumb_down)
                                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                                    .setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX)
                                                    .setVibrate(Constants.NOTIF_VIBRATION_DURATION)
                                                    .setShowWhen(false).setAutoCancel(true);
                                            // Resets the hide timer before showing the delete
                                            // notification.
                                            notificationHandler.removeCallbacks(hideNotification);
                                            mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                            notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                            // Posted so both grids are rebuilt after this click
                                            // finishes.
                                            gridFAVS.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    reloadGrids();
                                                }
                                            });

                                            // Closes the missing-item dialog after the row is
                                            // removed.
                                            dialog.dismiss();
                                        }
                                    });

                                    dialog.show();
                                }
                            }
                        }
                    });

                    view.invalidate();
                    // The page is attached to the pager at child index 0, as on the favourites
                    // page.
                    container.addView(view, 0);
                    break;

                default:
                    break;
            }
            // The inflated view is also the key the pager passes to isViewFromObject and
            // destroyItem; for any position other than 0 or 1 it is null.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // A removed page is rebuilt from scratch by instantiateItem, which reloads the data
            // and resets that page's selection, preview and buttons.
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // The key object is the page view itself, so an identity check is enough.
            return v == o;
        }
    }
}
