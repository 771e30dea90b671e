/*
 * Lets the user browse two lists of GIFs stored in the SQLite helper, favourites and recently
 * taken items, on two swipeable pages, and act on the selected one. loadData reads both lists into
 * parallel arrays. Tapping a grid cell loads that GIF by name from another installed package's
 * drawable resources into the page's preview, which enables the page's buttons. Save copies the
 * raw bytes to the public Pictures folder, take copies them to a private cache folder and returns
 * the file URI as the activity result, and the recent page can also add its item to favourites.
 * Both pages share the activity's cursors, arrays, selected indices, grids, previews and the
 * fileName field. Status notices all use one notification ID and are cleared by hideNotification
 * after a fixed delay.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Activity behind the favourites and recent-items picker. A caller that wants a GIF back reads the
 * URI string stored under Constants.RESULT_INTENT in the RESULT_OK result that either take button
 * sets just before finishing.
 */
public class FavouritesPicker extends Activity {
    /**
     * Stays assigned after loadData so that the long-press and unavailable-item handlers can move
     * to a grid position and read that row's _id. Its row order matches fileNamesFAV,
     * packTitlesFAV and packNameFAV because all four come from the same loop.
     */
    private Cursor cursorFAV;
    /**
     * Counterpart of cursorFAV for the recent list; delTime handlers read its _id column at a grid
     * position.
     */
    private Cursor cursorTIME;
    /**
     * Parallel arrays: index i of fileNamesFAV, packTitlesFAV and packNameFAV describes the same
     * database row, and the grid position of a tapped cell is used directly as that index.
     */
    private String[] fileNamesFAV;
    /**
     * Same layout as the FAV arrays, filled from the recent-items query instead.
     */
    private String[] fileNamesTIME;
    private String[] packNameFAV;
    private String[] packNameTIME;
    private String[] packTitlesFAV;
    private String[] packTitlesTIME;
    /**
     * Index of the last tapped cell in the favourites grid. It is set to 0 when the page is built,
     * but the page's buttons stay disabled until a tap sets it to a real position.
     */
    private int selectedItemF;
    /**
     * Index of the last tapped cell in the recent grid, used by the recent page's save, take, add
     * and preview handlers.
     */
    private int selectedItemT;
    /**
     * Loaded from the asset font.ttf in onCreate and applied to each page's preview label when
     * that page is built.
     */
    private Typeface font;
    /**
     * Assigned when page 0 is built and replaced with a fresh adapter by reloadGrids; handlers on
     * both pages also use it to post reloads.
     */
    private GridView gridFAVS;
    private GridView gridTIME;

    private SharedPreferences mPrefs = null;

    /**
     * Each database use is preceded by openToWrite; loadData and the delete and add handlers close
     * it again once they have finished.
     */
    private SQLHelper mySQLiteHelper;
    /**
     * Preview switcher of the favourites page. Its factory builds GifImageViews, so
     * setImageDrawable can show an animated GifDrawable.
     */
    private ImageSwitcher previewF;
    private ImageSwitcher previewT;

    /**
     * Private folder under external storage that holds the copies handed back to the caller by the
     * take buttons.
     */
    private File cacheDir;
    /**
     * Public Pictures subfolder that the save buttons write to; each saved file is passed to the
     * media scanner.
     */
    private File picturesDir;
    /**
     * Shared by every save and take handler, so it always names the file the most recent of those
     * clicks wrote or tried to write.
     */
    private File fileName;

    /**
     * Used to post and cancel every status notice; all of them share Constants.NOTIFICATION_ID, so
     * a new notice replaces the one on screen.
     */
    private NotificationManager mNotificationManager = null;
    /**
     * Created with the activity, so hideNotification runs on the thread that built it, which for
     * an activity is the main thread.
     */
    private final Handler notificationHandler = new Handler();

    /**
     * Each instance has its own banner; onCreate makes it, and the lifecycle calls below are
     * forwarded to it.
     */
    private AdView adView;

    /**
     * Builds the tabbed pager and prepares preferences, font, database helper, the two storage
     * folders and the ad banner. The pager's pages call loadData, which needs mPrefs and
     * mySQLiteHelper. The adapter is set before these are assigned, so this order relies on the
     * pager building its pages during its later layout pass rather than inside setAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_time);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        PagerAdapter adapter = new FavTimePagerAdapter(FavouritesPicker.this);
        pager.setAdapter(adapter);
        // Page 0 is the favourites page, matching case 0 of instantiateItem.
        pager.setCurrentItem(0);
        // Constants.TAB_TEX_SIZE is in dp; it is converted to pixels for the current screen
        // density before reaching the tab strip.
        tabs.setTextSize(Utils.dpToPx(getResources(), Constants.TAB_TEX_SIZE));
        tabs.setViewPager(pager);

        // Private to this app. The sort order read in loadData is stored here.
        mPrefs = getSharedPreferences(Constants.SHARED_PREFS_TITLE, MODE_PRIVATE);

        font = Typeface.createFromAsset(getAssets(), "font.ttf");
        mySQLiteHelper = new SQLHelper(this);
        // The folder is placed under Android/data/<this package>/ on external storage, with
        // CACHE_DIR as the last part. mkdirs returns false when the folder already exists, and its
        // result is not checked.
        cacheDir = new File(Environment.getExternalStorageDirectory()+File.separator+"Android"+File.separator+"data"+File.separator+getPackageName()+File.separator+Constants.CACHE_DIR);
        cacheDir.mkdirs();
        // The Pictures path and FILE_DIR_GIFS are joined by plain string concatenation, with no
        // separator added here, so any separator must come from FILE_DIR_GIFS itself.
        picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+Constants.FILE_DIR_GIFS);
        picturesDir.mkdirs();

        //AD STUFF
        adView = new AdView(this);
        // Each new instance of the activity builds its own banner with the ad unit from Constants
        // and a smart-banner size.
        adView.setAdUnitId(Constants.AD_CODE);
        adView.setAdSize(AdSize.SMART_BANNER);

        // The banner goes into the ADMOB_prefs container of the fav_time layout, outside the
        // pager, so it stays put while pages are swiped.
        LinearLayout layout = (LinearLayout) findViewById(R.id.ADMOB_prefs);
        layout.addView(adView);

        // The emulator is registered as a test device for this request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        // Hidden until the listener below reports a loaded ad, so the container takes up no space
        // while no ad is shown.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

    }


    /**
     * Re-reads both lists from the database into the parallel arrays and swaps in new cursors. For
     * example, three favourite rows give three arrays of length 3, where row i fills index i of
     * each array. With no rows, moveToFirst fails, isAfterLast is already true, the loop is
     * skipped and every array has length 0, so the grid shows its empty view. Both pages call it
     * before building their views, and reloadGrids calls it before setting new adapters.
     */
    private void loadData() {
        mySQLiteHelper.openToWrite();

        ArrayList<String> prefsFileName = new ArrayList<String>();
        ArrayList<String> prefsPackTitles = new ArrayList<String>();
        ArrayList<String> prefsPackageName = new ArrayList<String>();
        // The cursors of the previous load are closed before they are replaced.
        if (cursorFAV != null) cursorFAV.close();
        // The stored sort preference is passed to queueAllFav, falling back to the radio_date_sett
        // string when none has been saved; the recent query below takes no sort argument.
        cursorFAV = mySQLiteHelper.queueAllFav(mPrefs.getString(Constants.SHARED_PREFS_PREFS_SORTING, getString(R.string.radio_date_sett)));
        cursorFAV.moveToFirst();
        // Columns are looked up by name on every row, so the query must return columns called
        // name, pTitle and pName; _id is read later by the delete handlers.
        while (!cursorFAV.isAfterLast()) {
            prefsFileName.add(cursorFAV.getString(cursorFAV.getColumnIndex("name")));
            prefsPackTitles.add(cursorFAV.getString(cursorFAV.getColumnIndex("pTitle")));
            prefsPackageName.add(cursorFAV.getString(cursorFAV.getColumnIndex("pName")));
            cursorFAV.moveToNext();
        }
        // toArray fills the presized array and returns it, so each field holds exactly as many
        // entries as the query returned rows.
        fileNamesFAV = new String[prefsFileName.size()];
        fileNamesFAV = prefsFileName.toArray(fileNamesFAV);
        packTitlesFAV = new String[prefsPackTitles.size()];
        packTitlesFAV = prefsPackTitles.toArray(packTitlesFAV);
        packNameFAV = new String[prefsPackageName.size()];
        packNameFAV = prefsPackageName.toArray(packNameFAV);


        ArrayList<String> timeFileName = new ArrayList<String>();
        ArrayList<String> timePackTitles = new ArrayList<String>();
        ArrayList<String> timePackageName = new ArrayList<String>();
        // The previous recent cursor is closed before it is replaced, as with the favourites
        // cursor above.
        if (cursorTIME != null) cursorTIME.close();
        cursorTIME = mySQLiteHelper.queueAllTime();
        cursorTIME.moveToFirst();
        while (!cursorTIME.isAfterLast()) {
            timeFileName.add(cursorTIME.getString(cursorTIME.getColumnIndex("name")));
            timePackTitles.add(cursorTIME.getString(cursorTIME.getColumnIndex("pTitle")));
            timePackageName.add(cursorTIME.getString(cursorTIME.getColumnIndex("pName")));
            cursorTIME.moveToNext();
        }
        fileNamesTIME = new String[timeFileName.size()];
        fileNamesTIME = timeFileName.toArray(fileNamesTIME);
        packTitlesTIME = new String[timePackTitles.size()];
        packTitlesTIME = timePackTitles.toArray(packTitlesTIME);
        packNameTIME = new String[timePackTitles.size()];
        packNameTIME = timePackageName.toArray(packNameTIME);

        // The lists are local and their contents are already in the arrays, so clearing them
        // leaves the arrays unchanged.
        prefsPackageName.clear();
        prefsFileName.clear();
        prefsPackTitles.clear();
        timePackageName.clear();
        timeFileName.clear();
        timePackTitles.clear();

        // The helper is closed, but both cursors stay assigned to their fields for the handlers
        // that read _id later.
        mySQLiteHelper.close();
    }

    /**
     * Refreshes both lists after a database change and returns both pages to the no-selection
     * state: placeholder image, "no item" label and disabled buttons. Disabling the buttons
     * matters because selectedItemF and selectedItemT are not reset, and the new arrays may be
     * shorter or ordered differently. A new tap must set the index before any button can act on
     * it. It touches both grids and both previews, so both pages must have been built first.
     */
    private void reloadGrids(){
        loadData();

        // New adapters are made from the freshly loaded arrays, and invalidateViews then redraws
        // the cells that are already on screen.
        gridFAVS.setAdapter(new FavouritesAdapter(FavouritesPicker.this.getApplicationContext(), fileNamesFAV, packNameFAV));
        gridTIME.setAdapter(new FavouritesAdapter(FavouritesPicker.this.getApplicationContext(), fileNamesTIME, packNameTIME));
        gridFAVS.invalidateViews();
        gridTIME.invalidateViews();
        previewF.setImageResource(R.drawable.no_select);
        // Both pages hold a tv_prefs_prew, so each label is looked up beside its own preview.
        ((TextView) ((View) previewF.getParent()).findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_no_item);
        // These button ids exist only in the fav layout, so an activity-wide lookup reaches them
        // inside the pager.
        findViewById(R.id.btn_prefs_shareP).setEnabled(false);
        findViewById(R.id.btn_prefs_saveF).setEnabled(false);
        previewT.setImageResource(R.drawable.no_select);
        ((TextView) ((View) previewT.getParent()).findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_no_item);
        // The recent page has a third button, add-to-favourites, which is disabled here as well.
        findViewById(R.id.btn_prefs_shareT).setEnabled(false);
        findViewById(R.id.btn_prefs_saveT).setEnabled(false);
        findViewById(R.id.btn_time_add_prefT).setEnabled(false);

    }

    /**
     * The banner is destroyed before the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }


    /**
     * The banner is paused before super.onPause, and onResume resumes it only after
     * super.onResume, which brackets the ad's activity inside the visible lifetime.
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

    /**
     * Supplies the two pages. Their titles come from the tabs_fav_time array, and the page count
     * equals that array's length. Only positions 0 and 1 build a view. Each page is added to the
     * container and returned as its own key, which is why isViewFromObject compares by identity.
     */
    private class FavTimePagerAdapter extends PagerAdapter {

        Context mContext;
        /**
         * Read from the outer activity's resources when the adapter is constructed in onCreate.
         */
        private final String[] TITLES = getResources().getStringArray(R.array.tabs_fav_time);

        public FavTimePagerAdapter(FavouritesPicker myActivity) {
            // Only the application context is kept; it is used to get the layout inflater.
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
            View view = null;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (position) {
                case 0:
                    // Inflated without a parent; the view is attached by container.addView at the
                    // end of this case.
                    view = layoutInflater.inflate(R.layout.fav, null);
                    // Reloads the arrays so this page reflects the database at the moment it is
                    // built.
                    loadData();

                    ((TextView) view.findViewById(R.id.tv_prefs_prew)).setTypeface(font);

                    // The back button closes the picker without setting a result.
                    view.findViewById(R.id.btn_prefs_backF).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            FavouritesPicker.this.finish();
                        }
                    });

                    // Save: copies the selected favourite's raw resource into the Pictures folder,
                    // under its name plus FILE_EXTENSION.
                    view.findViewById(R.id.btn_prefs_saveF).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            // fileName is a shared field; the media scan in the try block
                            // reads it back, so it must be assigned before the try.
                            fileName = new File(picturesDir, fileNamesFAV[selectedItemF]+Constants.FILE_EXTENSION);
                            if (Utils.isExternalStorageWritable()) {
                                // The resource is found by name as a "drawable" in the pack's
                                // own Resources and opened raw, so the GIF bytes are copied
                                // exactly as stored instead of being decoded to a still image.
                                // FileOutputStream truncates an existing file, so saving the
                                // same item twice overwrites the earlier copy.
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).openRawResource(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                                        FileOutputStream os = new FileOutputStream(fileName)) {
                                    byte[] dati = new byte[is.available()];
                                    is.read(dati);
                                    os.write(dati);

                                    // The "saved" notice and the media scan run only when the copy
                                    // succeeded. When storage is not writable, nothing at all
                                    // happens, not even a notice.
                                    @SuppressWarnings("deprecation")
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(android.R.string.ok)).setContentText(getString(R.string.msg_saved)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_green)).setSmallIcon(android.R.drawable.stat_sys_download_done).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                    // Removing the pending hide before posting a new one restarts
                                    // the timer. For example, with a display duration D, a second
                                    // save at D/2 moves the cancel from D to D/2 + D, so the new
                                    // notice stays on screen for a full D.
                                    notificationHandler.removeCallbacks(hideNotification);
                                    // Using the shared ID replaces any notice already on screen
                                    // instead of stacking a second one.
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);
                                    // Tells the media scanner about the new file so it shows up in
                                    // gallery apps; no scan callback is used.
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileName.toString()}, null, null);
                                } catch (IOException e) {
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    ((ImageButton) view.findViewById(R.id.btn_prefs_shareP)).setImageResource(R.drawable.btn_take);

                    // Take: copies the selected favourite into the cache folder, records it in the
                    // recent list, returns its URI to the caller and finishes.
                    view.findViewById(R.id.btn_prefs_shareP).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            fileName = new File(cacheDir, fileNamesFAV[selectedItemF]+Constants.FILE_EXTENSION);
                            // The URI is built from the cache file before the copy, but it is
                            // handed back only if the copy and the database insert succeed.
                            Uri gifUri = Uri.fromFile(fileName);

                            if (Utils.isExternalStorageWritable()) {
                                // copy the resource into the cache file; the rest runs only when
                                // the copy worked
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).openRawResource(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                                        FileOutputStream os = new FileOutputStream(fileName)) {
                                    byte[] dati = new byte[is.available()];
                                    is.read(dati);
                                    os.write(dati);

                                    // record the item in the recent list and reload the grids
                                    mySQLiteHelper.openToWrite();
                                    // The second argument is the package name with every
                                    // occurrence of the replace_pre and replace_post strings
                                    // removed and the file name appended. The same expression is
                                    // used by the other take handler and by the add-to-favourites
                                    // handler.
                                    mySQLiteHelper.putTime(fileNamesFAV[selectedItemF], packNameFAV[selectedItemF].replace(getString(R.string.replace_pre), "").replace(getString(R.string.replace_post), "").concat(fileNamesFAV[selectedItemF]), packTitlesFAV[selectedItemF], packNameFAV[selectedItemF]);
                                    // Posted through the grid's message queue, so the reload runs
                                    // after this click handler has returned.
                                    gridFAVS.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });

                                    // return the gif uri to the caller
                                    Intent result = new Intent();
                                    Bundle extras = new Bundle();
                                    extras.putString(Constants.RESULT_INTENT, gifUri.toString());
                                    result.putExtras(extras);
                                    // setResult must come before finish so the caller receives
                                    // RESULT_OK with the URI string in its extras.
                                    setResult(RESULT_OK, result);

                                    // finish preview activity
                                    FavouritesPicker.this.finish();
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException | IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // Each page's layout has its own iv_prefs_prew, so this preview belongs to the
                    // favourites page.
                    previewF = (ImageSwitcher) view.findViewById(R.id.iv_prefs_prew);
                    previewF.setFactory(new ViewFactory() {
                        public View makeView() {
                            // GifImageView accepts the GifDrawable set on selection and shows it
                            // animated, scaled to fit the switcher.
                            GifImageView imageView = new GifImageView(getApplicationContext());
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            return imageView;
                        }
                    });


                    // The platform fade animations run each time the switcher changes image.
                    previewF.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
                    previewF.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));

                    // The index is reset when the page is built; the disabled buttons below keep
                    // it unused until a cell is tapped.
                    selectedItemF = 0;

                    // Final copy of the page view, so the anonymous listeners can look up this
                    // page's buttons and label.
                    final View inflatedView = view;

                    view.findViewById(R.id.btn_prefs_shareP).setEnabled(false);
                    view.findViewById(R.id.btn_prefs_saveF).setEnabled(false);

                    gridFAVS = (GridView) view.findViewById(R.id.gridF);
                    // GridView shows this message view in place of the grid while the adapter has
                    // no items.
                    gridFAVS.setEmptyView(view.findViewById(R.id.fav_empty_message));
                    // The full-size viewer is attached only if the favourites list had rows when
                    // this page was built; reloadGrids does not attach it later.
                    if (fileNamesFAV.length > 0)
                        previewF.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share button's enabled state serves as the "a playable item
                                // is selected" flag. The click handler leaves it on only when the
                                // tapped GIF loaded.
                                if (inflatedView.findViewById(R.id.btn_prefs_shareP).isEnabled()) {
                                    // Builds a borderless, transparent-backed dialog that shows
                                    // the selected GIF at full size; tapping its background
                                    // dismisses it.
                                    final Dialog dialog = new Dialog(FavouritesPicker.this);
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setContentView(R.layout.big_image_lay);
                                    dialog.setCancelable(true);
                                    dialog.findViewById(R.id.image_bkg).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    // A separate GifDrawable is decoded for the dialog, so the
                                    // preview's own drawable keeps animating on its own.
                                    GifDrawable gifFromResource = null;
                                    try {
                                        gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]), getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                                    } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    } finally {
                                        ((ImageView) dialog.findViewById(R.id.big_image)).setImageDrawable(gifFromResource);
                                        // The drawable is set even when it is null, so a failed
                                        // load shows an empty dialog image and nothing is started.
                                        if (gifFromResource != null)
                                            gifFromResource.start();
                                    }

                                    dialog.show();
                                }
                            }
                        });

                    // First adapter for this grid, built from the arrays loadData just filled.
                    gridFAVS.setAdapter(new FavouritesAdapter(FavouritesPicker.this.getApplicationContext(), fileNamesFAV, packNameFAV));

                    // Long press asks for confirmation, then deletes that favourite. The grid
                    // position is mapped to a cursor row to get its _id, which relies on the
                    // cursor and the arrays coming from the same loadData run.
                    gridFAVS.setOnItemLongClickListener(new OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            cursorFAV.moveToPosition(position);
                            final int item_id = cursorFAV.getInt(cursorFAV.getColumnIndex("_id"));
                            final Dialog infoDialog = new Dialog(FavouritesPicker.this);
                            infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            infoDialog.setCancelable(true);
                            infoDialog.setCanceledOnTouchOutside(true);
                            infoDialog.setContentView(R.layout.dialog_confirmdelete);
                            ((ImageView) infoDialog.findViewById(R.id.dialog_confirmdelete_content)).setImageDrawable(((ImageView) view.findViewById(R.id.ivGridTile)).getDrawable());
                            infoDialog.findViewById(R.id.dialog_confirmdelete_ok).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mySQLiteHelper.openToWrite();
                                    // Deletion is by the row's _id, not by name, so only the
                                    // pressed row is removed even if another row has the same file
                                    // name.
                                    mySQLiteHelper.delFav(item_id);
                                    mySQLiteHelper.close();

                                    @SuppressWarnings("deprecation")
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(R.string.favourites)).setContentText(getString(R.string.msg_prefs_del)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red)).setSmallIcon(R.drawable.ic_notif_thumb_down).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Refreshes both grids and clears the selection, since the
                                    // deleted row may be the one that was selected.
                                    gridFAVS.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });
                                    infoDialog.dismiss();
                                }
                            });
                            infoDialog.show();

                            // Returning true consumes the long press, so the grid does not also
                            // deliver an item click for it.
                            return true;
                        }
                    });

                    // Tapping a cell selects it and loads its GIF into the preview. If the GIF's
                    // package or resource cannot be resolved, the user is offered the store page
                    // or removal of the entry instead.
                    gridFAVS.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedItemF = position;
                            ((TextView) inflatedView.findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_item);
                            previewF.setBackgroundColor(Color.WHITE);
                            GifDrawable gifFromResource = null;
                            try {
                                // getResourcesForApplication throws NameNotFoundException when the
                                // package is not installed. A name the package lacks gives
                                // identifier 0, which fails the resource lookup. Either way
                                // gifFromResource stays null.
                                gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]), getPackageManager().getResourcesForApplication(packNameFAV[selectedItemF]).getIdentifier(fileNamesFAV[selectedItemF], "drawable", packNameFAV[selectedItemF]));
                            } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                // The buttons are enabled first and then disabled again in the
                                // null branch, so they end up enabled only when the GIF loaded.
                                inflatedView.findViewById(R.id.btn_prefs_shareP).setEnabled(true);
                                inflatedView.findViewById(R.id.btn_prefs_saveF).setEnabled(true);
                                previewF.setImageDrawable(gifFromResource);
                                if (gifFromResource != null) {
                                    gifFromResource.start();
                                } else {
                                    // the pack holding this item is not available: offer to install it or remove the item
                                    inflatedView.findViewById(R.id.btn_prefs_shareP).setEnabled(false);
                                    inflatedView.findViewById(R.id.btn_prefs_saveF).setEnabled(false);
                                    previewF.setImageResource(R.drawable.no_select);
                                    // The cursor is moved to the tapped position to get the _id
                                    // that the delete option below needs.
                                    cursorFAV.moveToPosition(position);
                                    final int item_id = cursorFAV.getInt(cursorFAV.getColumnIndex("_id"));
                                    final Dialog infoDialog = new Dialog(FavouritesPicker.this);
                                    infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    infoDialog.setCancelable(true);
                                    infoDialog.setCanceledOnTouchOutside(true);
                                    infoDialog.setContentView(R.layout.dialog_notinstalled);
                                    ((TextView) infoDialog.findViewById(R.id.dialog_notinstalled_content)).setText(String.format(getString(R.string.dialog_fav_not_avaiable_msg), packTitlesFAV[selectedItemF], getString(android.R.string.yes)));
                                    infoDialog.findViewById(R.id.dialog_notinstalled_ok).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Opens the store link formed from
                                                // go_to_play_store_simle and the package name. If no
                                                // app can handle it, ActivityNotFoundException leads
                                                // to the web store link instead. The picker then
                                                // closes.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_play_store_simle).concat(packNameFAV[selectedItemF]))));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_web_store_simple).concat(packNameFAV[selectedItemF]))));
                                            }
                                            infoDialog.dismiss();
                                            FavouritesPicker.this.finish();
                                        }
                                    });

                                    // Removes the unavailable favourite by _id, shows the deletion
                                    // notice and posts a reload of both grids.
                                    infoDialog.findViewById(R.id.dialog_notinstalled_delete).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mySQLiteHelper.openToWrite();
                                            mySQLiteHelper.delFav(item_id);
                                            mySQLiteHelper.close();

                                            @SuppressWarnings("deprecation")
                                            Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(R.string.favourites)).setContentText(getString(R.string.msg_prefs_del)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red)).setSmallIcon(R.drawable.ic_notif_thumb_down).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                            notificationHandler.removeCallbacks(hideNotification);
                                            mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                            notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                            gridFAVS.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    reloadGrids();
                                                }
                                            });

                                            infoDialog.dismiss();
                                        }
                                    });

                                    infoDialog.show();
                                }
                            }
                        }
                    });

                    // The page is added at index 0 of the container, and the same view is returned
                    // as its key.
                    view.invalidate();
                    container.addView(view, 0);
                    break;

                case 1:
                    // Declared final so the recent page's anonymous listeners can reach it; it is
                    // also returned as the page key below.
                    final View inflatedViewT = layoutInflater.inflate(R.layout.time, null);
                    // Each page calls loadData on its own, so both read the database again when
                    // the second page is built.
                    loadData();

                    ((TextView) inflatedViewT.findViewById(R.id.tv_prefs_prew)).setTypeface(font);

                    inflatedViewT.findViewById(R.id.btn_prefs_backT).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            FavouritesPicker.this.finish();
                        }
                    });

                    // Save on the recent page works like the favourites save, using the TIME
                    // arrays and selectedItemT.
                    inflatedViewT.findViewById(R.id.btn_prefs_saveT).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            fileName = new File(picturesDir, fileNamesTIME[selectedItemT]+Constants.FILE_EXTENSION);
                            if (Utils.isExternalStorageWritable()) {
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).openRawResource(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                                        FileOutputStream os = new FileOutputStream(fileName)) {
                                    byte[] dati = new byte[is.available()];
                                    is.read(dati);
                                    os.write(dati);

                                    @SuppressWarnings("deprecation")
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(android.R.string.ok)).setContentText(getString(R.string.msg_saved)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_green)).setSmallIcon(android.R.drawable.stat_sys_download_done).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);
                                    MediaScannerConnection.scanFile(FavouritesPicker.this.getApplicationContext(), new String[]{fileName.toString()}, null, null);
                                } catch (IOException e) {
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // Adds the selected recent item to favourites. hasWorked is set true, the
                    // insert is attempted, and any exception sets it false, shows an error notice
                    // and returns. The finally block runs on both paths, including after that
                    // return, but it shows the success notice and reloads only when hasWorked is
                    // still true.
                    inflatedViewT.findViewById(R.id.btn_time_add_prefT).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            hasWorked = true;
                            try {
                                mySQLiteHelper.openToWrite();
                                // Uses the same derived second argument as the take handlers, but
                                // writes it to the favourites table.
                                mySQLiteHelper.putFav(fileNamesTIME[selectedItemT], packNameTIME[selectedItemT].replace(getString(R.string.replace_pre), "").replace(getString(R.string.replace_post), "").concat(fileNamesTIME[selectedItemT]), packTitlesTIME[selectedItemT], packNameTIME[selectedItemT]);
                                mySQLiteHelper.close();
                            } catch (Exception e) {
                                hasWorked = false;
                                // The helper is closed here as well, because the close in the try
                                // is skipped when putFav throws.
                                mySQLiteHelper.close();
                                @SuppressWarnings("deprecation")
                                Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.msg_prefs_no)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red)).setSmallIcon(R.drawable.ic_notif_error).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                notificationHandler.removeCallbacks(hideNotification);
                                mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);
                                return;
                            } finally {
                                if (hasWorked) {
                                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                    @SuppressWarnings("deprecation")
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(R.string.msg_prefs_ok)).setContentText(getString(android.R.string.ok)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_yellow)).setSmallIcon(R.drawable.ic_notif_thumb_up).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);
                                    // Called directly instead of posted: the page stays open, so
                                    // the new favourite appears at once and the selection is
                                    // cleared.
                                    reloadGrids();
                                }
                            }
                        }
                    });


                    ((ImageButton) inflatedViewT.findViewById(R.id.btn_prefs_shareT)).setImageResource(R.drawable.btn_take);

                    // Take on the recent page: copies to the cache folder, records the item again
                    // with putTime, returns the URI and finishes.
                    inflatedViewT.findViewById(R.id.btn_prefs_shareT).setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            fileName = new File(cacheDir, fileNamesTIME[selectedItemT]+Constants.FILE_EXTENSION);
                            Uri gifUri = Uri.fromFile(fileName);

                            if (Utils.isExternalStorageWritable()) {
                                try (InputStream is = getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).openRawResource(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                                        FileOutputStream os = new FileOutputStream(fileName)) {
                                    byte[] dati = new byte[is.available()];
                                    is.read(dati);
                                    os.write(dati);

                                    // record the item in the recent list and reload the grids
                                    mySQLiteHelper.openToWrite();
                                    mySQLiteHelper.putTime(fileNamesTIME[selectedItemT], packNameTIME[selectedItemT].replace(getString(R.string.replace_pre), "").replace(getString(R.string.replace_post), "").concat(fileNamesTIME[selectedItemT]), packTitlesTIME[selectedItemT], packNameTIME[selectedItemT]);
                                    // This handler closes the helper after recording the item.
                                    mySQLiteHelper.close();
                                    // Posted so the reload runs once this click handler has
                                    // returned.
                                    gridTIME.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });

                                    // return the gif uri to the caller
                                    Intent result = new Intent();
                                    Bundle extras = new Bundle();
                                    extras.putString(Constants.RESULT_INTENT, gifUri.toString());
                                    result.putExtras(extras);
                                    setResult(RESULT_OK, result);

                                    // finish preview activity
                                    FavouritesPicker.this.finish();
                                } catch (IOException e) {
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // Preview switcher of the recent page, set up the same way as previewF.
                    previewT = (ImageSwitcher) inflatedViewT.findViewById(R.id.iv_prefs_prew);
                    previewT.setFactory(new ViewFactory() {
                        public View makeView() {
                            GifImageView imageView = new GifImageView(getApplicationContext());
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            return imageView;
                        }
                    });

                    previewT.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in));
                    previewT.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));

                    // Reset on build; all three buttons of this page stay disabled until a cell is
                    // tapped.
                    selectedItemT = 0;
                    inflatedViewT.findViewById(R.id.btn_prefs_shareT).setEnabled(false);
                    inflatedViewT.findViewById(R.id.btn_prefs_saveT).setEnabled(false);
                    inflatedViewT.findViewById(R.id.btn_time_add_prefT).setEnabled(false);

                    gridTIME = (GridView) inflatedViewT.findViewById(R.id.gridT);
                    gridTIME.setEmptyView(inflatedViewT.findViewById(R.id.time_empty_message));
                    // As on the favourites page, the full-size viewer is attached only if the
                    // recent list had rows when this page was built.
                    if (fileNamesTIME.length > 0)
                        previewT.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share button's enabled state marks that a playable recent
                                // item is selected.
                                if (inflatedViewT.findViewById(R.id.btn_prefs_shareT).isEnabled()) {
                                    final Dialog dialog = new Dialog(FavouritesPicker.this);
                                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    dialog.setContentView(R.layout.big_image_lay);
                                    dialog.setCancelable(true);
                                    dialog.findViewById(R.id.image_bkg).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    GifDrawable gifFromResource = null;
                                    try {
                                        gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]), getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                                    } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    } finally {
                                        ((ImageView) dialog.findViewById(R.id.big_image)).setImageDrawable(gifFromResource);
                                        // A null drawable leaves the dialog image empty and
                                        // nothing is started.
                                        if (gifFromResource != null)
                                            gifFromResource.start();
                                    }

                                    dialog.show();
                                }
                            }
                        });


                    // First adapter for the recent grid, built from the TIME arrays.
                    gridTIME.setAdapter(new FavouritesAdapter(FavouritesPicker.this.getApplicationContext(), fileNamesTIME, packNameTIME));

                    // Long press asks for confirmation, then deletes the pressed recent item by
                    // the _id read from cursorTIME at that position.
                    gridTIME.setOnItemLongClickListener(new OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            cursorTIME.moveToPosition(position);
                            final int item_id = cursorTIME.getInt(cursorTIME.getColumnIndex("_id"));
                            final Dialog infoDialog = new Dialog(FavouritesPicker.this);
                            infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            infoDialog.setCancelable(true);
                            infoDialog.setCanceledOnTouchOutside(true);
                            infoDialog.setContentView(R.layout.dialog_confirmdelete);
                            ((ImageView) infoDialog.findViewById(R.id.dialog_confirmdelete_content)).setImageDrawable(((ImageView) view.findViewById(R.id.ivGridTile)).getDrawable());
                            infoDialog.findViewById(R.id.dialog_confirmdelete_ok).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mySQLiteHelper.openToWrite();
                                    // delTime removes the row from the recent table; the
                                    // favourites table is not touched.
                                    mySQLiteHelper.delTime(item_id);
                                    mySQLiteHelper.close();

                                    @SuppressWarnings("deprecation")
                                    Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(R.string.favourites)).setContentText(getString(R.string.msg_prefs_del)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red)).setSmallIcon(R.drawable.ic_notif_thumb_down).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                    notificationHandler.removeCallbacks(hideNotification);
                                    mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                    notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                    // Posted through gridFAVS, but reloadGrids rebuilds both grids
                                    // no matter which view queues it.
                                    gridFAVS.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            reloadGrids();
                                        }
                                    });
                                    infoDialog.dismiss();
                                }
                            });
                            infoDialog.show();
                            return true;
                        }
                    });

                    // Same flow as the favourites grid click, plus enabling the add-to-favourites
                    // button when the GIF loads.
                    gridTIME.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedItemT = position;
                            ((TextView) inflatedViewT.findViewById(R.id.tv_prefs_prew)).setText(R.string.preview_item);
                            previewT.setBackgroundColor(Color.WHITE);
                            GifDrawable gifFromResource = null;
                            try {
                                gifFromResource = new GifDrawable(getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]), getPackageManager().getResourcesForApplication(packNameTIME[selectedItemT]).getIdentifier(fileNamesTIME[selectedItemT], "drawable", packNameTIME[selectedItemT]));
                            } catch (PackageManager.NameNotFoundException | IOException | Resources.NotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                inflatedViewT.findViewById(R.id.btn_prefs_shareT).setEnabled(true);
                                inflatedViewT.findViewById(R.id.btn_prefs_saveT).setEnabled(true);
                                // The add button is enabled with the other two and is turned off
                                // again in the failure branch below.
                                inflatedViewT.findViewById(R.id.btn_time_add_prefT).setEnabled(true);
                                previewT.setImageDrawable(gifFromResource);
                                if (gifFromResource != null) {
                                    gifFromResource.start();
                                } else {
                                    // the pack holding this item is not available: offer to install it or remove the item
                                    inflatedViewT.findViewById(R.id.btn_prefs_shareT).setEnabled(false);
                                    inflatedViewT.findViewById(R.id.btn_prefs_saveT).setEnabled(false);
                                    inflatedViewT.findViewById(R.id.btn_time_add_prefT).setEnabled(false);
                                    previewT.setImageResource(R.drawable.no_select);
                                    // Reads the row's _id for the delete option, using the same
                                    // position as the arrays.
                                    cursorTIME.moveToPosition(position);
                                    final int item_id = cursorTIME.getInt(cursorTIME.getColumnIndex("_id"));
                                    final Dialog infoDialog = new Dialog(FavouritesPicker.this);
                                    infoDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    infoDialog.setCancelable(true);
                                    infoDialog.setCanceledOnTouchOutside(true);
                                    infoDialog.setContentView(R.layout.dialog_notinstalled);
                                    ((TextView) infoDialog.findViewById(R.id.dialog_notinstalled_content)).setText(String.format(getString(R.string.dialog_fav_not_avaiable_msg), packTitlesTIME[selectedItemT], getString(android.R.string.yes)));
                                    infoDialog.findViewById(R.id.dialog_notinstalled_ok).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Store link first, falling back to the web store
                                                // link if no app can open it; the picker then
                                                // finishes.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_play_store_simle).concat(packNameTIME[selectedItemT]))));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.go_to_web_store_simple).concat(packNameTIME[selectedItemT]))));
                                            }
                                            infoDialog.dismiss();
                                            FavouritesPicker.this.finish();
                                        }
                                    });
                                    // Removes the unavailable recent item with delTime and posts a
                                    // reload of both grids.
                                    infoDialog.findViewById(R.id.dialog_notinstalled_delete).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mySQLiteHelper.openToWrite();
                                            mySQLiteHelper.delTime(item_id);
                                            mySQLiteHelper.close();

                                            @SuppressWarnings("deprecation")
                                            Notification.Builder notif = new Notification.Builder(getApplicationContext()).setContentTitle(getString(R.string.favourites)).setContentText(getString(R.string.msg_prefs_del)).setColor(Utils.getRGBColor(getApplicationContext(), R.color.notif_red)).setSmallIcon(R.drawable.ic_notif_thumb_down).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher)).setCategory(Notification.CATEGORY_STATUS).setPriority(Notification.PRIORITY_MAX).setVibrate(Constants.NOTIF_VIBRATION_DURATION).setShowWhen(false).setAutoCancel(true);
                                            notificationHandler.removeCallbacks(hideNotification);
                                            mNotificationManager.notify(Constants.NOTIFICATION_ID, notif.build());
                                            notificationHandler.postDelayed(hideNotification, Constants.NOTIF_DISPLAY_DURATION);

                                            gridFAVS.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    reloadGrids();
                                                }
                                            });
                                            infoDialog.dismiss();

                                        }
                                    });
                                    infoDialog.show();
                                }
                            }
                        }
                    });

                    // The recent page is added at index 0 like the favourites page.
                    inflatedViewT.invalidate();
                    container.addView(inflatedViewT, 0);

                    // Assigned so the shared return below hands back the same view that was added.
                    view = inflatedViewT;
                    break;
            }
            // Null for any position other than 0 or 1, in which case nothing was added to the
            // container.
            return view;
        }

        /**
         * The key is the page view itself, so removing it from the container is the whole
         * teardown.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check, valid because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }
    }

    // removes the status notification once its display time is over
    private Runnable hideNotification = new Runnable() {
        public void run() {
            // Cancels whatever notice currently holds the shared ID; if the user has already
            // dismissed it, the call changes nothing.
            mNotificationManager.cancel(Constants.NOTIFICATION_ID);
        }
    };
    /**
     * Written only by the add-to-favourites handler: set true at the start of each click, set
     * false in its catch, and read in its finally to decide whether to report success.
     */
    private boolean hasWorked = true;
}
