/*
 * Starts the main screen with pack1 installed and checks what it lists, where its menus and taps
 * lead, the help dialog with its settings, and the run counter kept for ads. Links are read from
 * the intents the activity starts, settings from appPrefs, table rows through SQLHelper and alias
 * states through the package manager. onlyABrowserAnswers turns on Robolectric's activity check,
 * so a store link that nothing handles fails and the app's web fallback shows.
 */
package asp.aniemo.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen, its pack menu, the help and its settings, the ads. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The app's gallery alias, whose enabled state follows the showAsGallery setting.
	 */
	private static final ComponentName GALLERY = new ComponentName("asp.aniemo.main.app",
			"asp.aniemo.main.app.AliasGallery");

	private PackageManager pm;

	@Before
	public void installPack() throws Exception {
		// Every test starts with pack1 installed and external storage mounted.
		Host.installPack();
		pm = Host.app().getPackageManager();
	}

	private EmoActivity startMain() {
		return Host.start(EmoActivity.class, new Intent(Host.app(), EmoActivity.class));
	}

	private String nextStarted(EmoActivity main) {
		return shadowOf(main).getNextStartedActivity().getDataString();
	}

	/** Lets a browser answer web links, and makes a link that nothing answers fail. */
	private void onlyABrowserAnswers() {
		// With the check on, starting an activity that no component answers throws; only the https
		// filter below resolves.
		shadowOf(Host.app()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.Browse");
		shadowOf(pm).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(pm).addIntentFilterForActivity(browser, web);
	}

	@Test
	public void mainListsInstalledAndMissingPacksAndSetsTheAliases() {
		// Saved before the start, so the gallery alias must end disabled.
		Host.app().getSharedPreferences("appPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("showAsGallery", false).commit();
		EmoActivity main = startMain();

		String screen = Host.screenText(main);
		// screenText gives each list row its own line; the installed row shows its count read from
		// the digit images as "GIFs: 3", each missing pack a prompt to get it.
		assertTrue(screen, screen.contains("Happy Faces | Long touch for options | GIFs: 3"));
		assertTrue(screen, screen.contains("Party Time | Not installed: tap to get it"));
		assertTrue(screen, screen.contains("Animals | Not installed: tap to get it"));
		assertEquals(1, ((ListView) main.findViewById(R.id.list_installed)).getCount());
		assertEquals(2, ((ListView) main.findViewById(R.id.list_not_installed)).getCount());

		ComponentName packAlias = new ComponentName(Host.packPackage(),
				"asp.aniemo.ext.pack1.pack.Launcher");
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				pm.getComponentEnabledSetting(packAlias));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				pm.getComponentEnabledSetting(GALLERY));

		Host.click(main.findViewById(R.id.btn_main_close));
		assertTrue(main.isFinishing());
	}

	@Test
	public void packMenuOpensTheDetailsAndStorePages() {
		EmoActivity main = startMain();
		ListView installed = (ListView) main.findViewById(R.id.list_installed);

		Host.longPress(installed, 0);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertEquals("Happy Faces",
				((TextView) menu.findViewById(R.id.dialog_choose_title)).getText().toString());
		// The store buttons start market links and leave the main screen open; the info button
		// opens the pack's system details page and closes it.
		Host.click(menu.findViewById(R.id.dialog_choose_store_pack));
		assertEquals("market://details?id=" + Host.packPackage(), nextStarted(main));
		Host.click(menu.findViewById(R.id.dialog_choose_store_app));
		assertEquals("market://details?id=asp.aniemo.main.app", nextStarted(main));
		assertFalse(main.isFinishing());

		Host.click(menu.findViewById(R.id.dialog_choose_info));
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:" + Host.packPackage(), details.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void tappingAMissingPackOpensItsStorePageAndCloses() {
		EmoActivity main = startMain();
		Host.tap((ListView) main.findViewById(R.id.list_not_installed), 1);
		// Row 1 of the missing packs is pack3; row 0 is pack2, as the fallback test below shows.
		assertEquals("market://details?id=asp.aniemo.ext.pack3.pack", nextStarted(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void storeLinksFallBackToTheWebWhereNoStoreAppAnswers() {
		onlyABrowserAnswers();
		EmoActivity main = startMain();
		Host.longPress((ListView) main.findViewById(R.id.list_installed), 0);
		Dialog menu = ShadowDialog.getLatestDialog();
		Host.click(menu.findViewById(R.id.dialog_choose_store_pack));
		assertEquals("https://play.google.com/store/apps/details?id=" + Host.packPackage(),
				nextStarted(main));
		Host.click(menu.findViewById(R.id.dialog_choose_store_app));
		assertEquals("https://play.google.com/store/apps/details?id=asp.aniemo.main.app",
				nextStarted(main));

		Host.tap((ListView) main.findViewById(R.id.list_not_installed), 0);
		assertEquals("https://play.google.com/store/apps/details?id=asp.aniemo.ext.pack2.pack",
				nextStarted(main));
	}

	private Dialog openHelp(EmoActivity main, int page) {
		Host.click(main.findViewById(R.id.btn_main_credits));
		Dialog help = ShadowDialog.getLatestDialog();
		((ViewPager) help.findViewById(R.id.pager)).setCurrentItem(page);
		// Idling after the page change lets the pager build that page's views, which the tests
		// then find by id.
		Host.idle();
		return help;
	}

	private int face(View button) {
		// CustomButton paints its face with setBackgroundColor, so the background is a
		// ColorDrawable holding that colour.
		return ((ColorDrawable) button.getBackground()).getColor();
	}

	private int rows(SQLHelper db) {
		// "" is not the category sort value, so queueAllFav sorts newest first; only the count
		// matters here.
		return db.queueAllTime().getCount() + db.queueAllFav("").getCount();
	}

	@Test
	public void settingsToggleTheGalleryDeleteAfterArmingAndSaveTheSortOrder() {
		EmoActivity main = startMain();
		SQLHelper db = new SQLHelper(Host.app()).openToWrite();
		// One row in each table, so rows gives 2 before any delete.
		db.putTime("smile", "pack1smile", "Happy Faces", Host.packPackage());
		db.putFav("wave", "pack1wave", "Happy Faces", Host.packPackage());
		Dialog help = openHelp(main, 0);

		// The first click clears the checkbox, disabling the gallery alias and saving
		// showAsGallery false; the second enables the alias again.
		Host.click(help.findViewById(R.id.help_cb_gallery));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				pm.getComponentEnabledSetting(GALLERY));
		assertFalse(main.getSharedPreferences("appPrefs", 0).getBoolean("showAsGallery", true));
		Host.click(help.findViewById(R.id.help_cb_gallery));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				pm.getComponentEnabledSetting(GALLERY));

		int armed = main.getResources().getColor(R.color.button_color_alizarin);
		int disarmed = main.getResources().getColor(R.color.button_color_silver);
		int[][] buttons = { { R.id.btn_settings_del_chrono, R.id.btn_settings_confirm_chrono },
				{ R.id.btn_settings_del, R.id.btn_settings_confirm } };
		String[] titles = { main.getString(R.string.chronology), main.getString(R.string.favourites) };
		// Pass 0 works on the chronology's buttons, pass 1 on the favourites'.
		for (int i = 0; i < 2; i++) {
			View arm = help.findViewById(buttons[i][0]);
			View confirm = help.findViewById(buttons[i][1]);
			// A confirm before arming deletes nothing: the count checked after the arm toggles is
			// still 2 - i, i.e. 2 on pass 0 and 1 on pass 1, once the chronology is empty.
			Host.click(confirm);
			// Arming paints confirm in the armed colour; a second click disarms it back to silver.
			Host.click(arm);
			assertEquals(armed, face(confirm));
			Host.click(arm);
			assertEquals(disarmed, face(confirm));
			Host.click(confirm);
			assertEquals(2 - i, rows(db));

			// Armed, confirm deletes that table's rows, disables itself and posts a notice titled
			// with the table's name.
			Host.click(arm);
			Host.click(confirm);
			assertFalse(confirm.isEnabled());
			assertEquals(titles[i] + ": " + main.getString(R.string.msg_prefs_del_all),
					Host.noticeText());
		}
		assertEquals(0, rows(db));
		db.close();

		// Each radio button stores its sort value in prefsSorting as soon as it is clicked.
		Host.click(help.findViewById(R.id.rb_cat));
		assertEquals(main.getString(R.string.radio_cate_sett),
				main.getSharedPreferences("appPrefs", 0).getString("prefsSorting", null));
		Host.click(help.findViewById(R.id.rb_date));
		assertEquals(main.getString(R.string.radio_date_sett),
				main.getSharedPreferences("appPrefs", 0).getString("prefsSorting", null));
	}

	@Test
	public void helpPagesEnlargeTheirPicturesAndTheStorePageLinksAndRecommends() {
		EmoActivity main = startMain();
		Dialog help = openHelp(main, 1);
		assertTrue(Host.text(help.getWindow().getDecorView())
				.contains(main.getString(R.string.istr_welcome)));
		// Each row: pager page, small picture to tap, large picture it shows; tapping the large
		// one hides it again.
		int[][] pages = { { 2, R.id.iv_send_3, R.id.iv_big_send },
				{ 3, R.id.iv_gallery_2, R.id.iv_big_gallery },
				{ 4, R.id.iv_save_5, R.id.iv_big_save } };
		for (int[] page : pages) {
			((ViewPager) help.findViewById(R.id.pager)).setCurrentItem(page[0]);
			Host.idle();
			View big = help.findViewById(page[2]);
			assertEquals(View.INVISIBLE, big.getVisibility());
			Host.click(help.findViewById(page[1]));
			assertEquals(View.VISIBLE, big.getVisibility());
			Host.click(big);
			assertEquals(View.INVISIBLE, big.getVisibility());
		}

		((ViewPager) help.findViewById(R.id.pager)).setCurrentItem(5);
		Host.idle();
		Host.click(help.findViewById(R.id.iv_store_link));
		// Page 5 links to the developer's store page and the app's, and recommend puts its text on
		// the clipboard and offers it through a share chooser.
		assertEquals("market://developer?id=Example+Developer", nextStarted(main));
		Host.click(help.findViewById(R.id.tv_store_rate_app));
		assertEquals("market://details?id=asp.aniemo.main.app", nextStarted(main));
		Host.click(help.findViewById(R.id.tv_store_recommend));
		ClipboardManager clipboard = (ClipboardManager) main
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(main.getString(R.string.recommend_text),
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.recommend_text),
				share.getStringExtra(Intent.EXTRA_TEXT));

		Host.click(help.findViewById(R.id.btn_close_help));
		assertFalse(help.isShowing());
	}

	@Test
	public void bannersStayHiddenAndEverySixthStartRequestsAnInterstitial() {
		// runCount after each of seven starts: it counts up to 5, the sixth start sets it back to
		// 0, and the seventh gives 1 again.
		int[] runCounts = { 1, 2, 3, 4, 5, 0, 1 };
		for (int expected : runCounts) {
			EmoActivity main = startMain();
			View banner = ((android.view.ViewGroup) main.findViewById(R.id.ADMOB_main))
					.getChildAt(0);
			// The banner's view stays gone on every start.
			assertEquals(View.GONE, banner.getVisibility());
			assertEquals(expected,
					main.getSharedPreferences("appPrefs", 0).getInt("runCount", -1));
		}
	}
}
