/*
 * Drives the favourites screen as a person would: each test reaches it from the main screen
 * through open, with a sort order saved beforehand, and checks what the two grids show against the
 * rows that seed wrote with SQLHelper. A row's _id grows with insert order, so the seeded order
 * decides every expected position. Taps, long presses and clicks go through Host, which idles the
 * main looper after each, so dialogs, notices and started intents can be read straight away.
 * previewAndSave holds the steps both grids share: preview, enlarge, then save, first into a path
 * where the copy fails.
 */
package asp.aniemo.main.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.droidsonroids.gif.GifDrawable;

/** The favourites and chronology tabs, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * Package of the second pack in the seeded rows; it is never installed, so its rows stand for
	 * GIFs of a pack that is gone.
	 */
	private static final String GONE_PACK = "asp.aniemo.ext.pack2.pack";

	/**
	 * Opened for writing in seed and kept open, so each test can read the tables after the screen
	 * has changed them.
	 */
	private SQLHelper db;

	@Before
	public void seed() throws Exception {
		Host.installPack();
		db = new SQLHelper(Host.app()).openToWrite();
		// Oldest first; pack2 is not installed.
		db.putFav("wave", "pack1wave", "Happy Faces", Host.packPackage());
		// Favourite ids run wave 1, party 2, smile 3; grouped by title, "Happy Faces" sorts before
		// "Party Time", which gives smile, wave, party.
		db.putFav("party", "pack2party", "Party Time", GONE_PACK);
		db.putFav("smile", "pack1smile", "Happy Faces", Host.packPackage());
		// Chronology ids run jump 1, party 2, wave 3, so newest first shows wave, party, jump.
		db.putTime("jump", "pack1jump", "Happy Faces", Host.packPackage());
		db.putTime("party", "pack2party", "Party Time", GONE_PACK);
		db.putTime("wave", "pack1wave", "Happy Faces", Host.packPackage());
	}

	private Favourites open(String sorting) {
		// Written before the main screen starts, so the favourites screen built from it finds this
		// order in appPrefs.
		Host.app().getSharedPreferences("appPrefs", 0).edit().putString("prefsSorting", sorting)
				.commit();
		EmoActivity main = Host.start(EmoActivity.class, new Intent(Host.app(), EmoActivity.class));
		// The tap only starts Favourites; follow builds it from the intent that was started.
		Host.click(main.findViewById(R.id.lay_prefs_main));
		return Host.follow(main, Favourites.class);
	}

	private static String name(Cursor rows, int i) {
		// A fresh cursor stands before its first row, so it is moved to row i before the name
		// column is read.
		rows.moveToPosition(i);
		return rows.getString(rows.getColumnIndex("name"));
	}

	/**
	 * Taps a GIF, opens its preview large and saves it, first where the copy fails; gives the
	 * grid's tab page.
	 */
	private View previewAndSave(GridView grid, int position, int save, String gif)
			throws Exception {
		Host.tap(grid, position);
		// The grid sits two levels below its tab page, which also holds that tab's preview and
		// buttons.
		View page = (View) grid.getParent().getParent();
		ImageSwitcher preview = (ImageSwitcher) page.findViewById(R.id.iv_prefs_prew);
		assertTrue(((ImageView) preview.getCurrentView()).getDrawable() instanceof GifDrawable);
		Host.click(preview);
		assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.big_image))
				.getDrawable() instanceof GifDrawable);

		// A folder where the GIF would go makes the copy fail, and nothing is announced.
		Host.saved(gif).mkdirs();
		Host.click(page.findViewById(save));
		assertNull(Host.notice());
		Host.saved(gif).delete();

		Host.click(page.findViewById(save));
		assertArrayEquals(Host.packGif(gif), Host.bytes(Host.saved(gif)));
		assertEquals("OK: " + Host.app().getString(R.string.msg_saved), Host.noticeText());
		return page;
	}

	@Test
	public void favouritesFollowTheSavedOrderAndPreviewSaveShareAndDelete() throws Exception {
		// Grouped by pack: smile then wave of "Happy Faces", newest first within the group, then
		// party, whose pack is missing and so shows the app's pack2 drawable instead of a GIF.
		Favourites screen = open(Host.app().getString(R.string.radio_cate_sett));
		GridView favs = (GridView) screen.findViewById(R.id.gridF);
		assertEquals("smile", Host.packGifName(Host.tile(favs, 0)));
		assertEquals("wave", Host.packGifName(Host.tile(favs, 1)));
		assertEquals(R.drawable.pack2, Host.tile(favs, 2));

		View page = previewAndSave(favs, 0, R.id.btn_prefs_saveF, "smile");

		// Sharing copies the GIF into the cache and records it in the chronology, where as the
		// newest row it comes first.
		Host.click(page.findViewById(R.id.btn_prefs_shareP));
		assertArrayEquals(Host.packGif("smile"), Host.bytes(Host.cached("smile")));
		Intent share = shadowOf(screen).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(Host.cached("smile")),
				share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("smile", name(db.queueAllTime(), 0));

		// Deletes wave, tile 1; read with "" the favourites come newest first, leaving smile (id
		// 3) and then party (id 2).
		Host.longPress(favs, 1);
		Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirmdelete_ok));
		Cursor left = db.queueAllFav("");
		assertEquals(2, left.getCount());
		assertEquals("smile", name(left, 0));
		assertEquals("party", name(left, 1));
		assertEquals(screen.getString(R.string.favourites) + ": "
				+ screen.getString(R.string.msg_prefs_del), Host.noticeText());
	}

	@Test
	public void chronologyShowsNewestFirstAndPreviewsSavesSharesAddsAndDeletes() throws Exception {
		Favourites screen = open(Host.app().getString(R.string.radio_date_sett));
		GridView shared = (GridView) screen.findViewById(R.id.gridT);
		// Newest first: wave (id 3), party drawn as pack2, jump (id 1).
		assertEquals("wave", Host.packGifName(Host.tile(shared, 0)));
		assertEquals(R.drawable.pack2, Host.tile(shared, 1));
		assertEquals("jump", Host.packGifName(Host.tile(shared, 2)));

		View page = previewAndSave(shared, 2, R.id.btn_prefs_saveT, "jump");

		Host.tap(shared, 2);
		// Adding jump to the favourites gives it id 4, the newest, so it heads the date-sorted
		// favourites.
		Host.click(page.findViewById(R.id.btn_time_add_prefT));
		assertEquals(screen.getString(R.string.msg_prefs_ok) + ": OK", Host.noticeText());
		assertEquals("jump", name(db.queueAllFav(screen.getString(R.string.radio_date_sett)), 0));

		Host.tap(shared, 2);
		// Sharing jump again replaces its chronology row, as gifKey is unique and putTime replaces
		// on conflict: the count stays 3 and jump, now newest, moves to the front of the table and
		// the grid.
		Host.click(page.findViewById(R.id.btn_prefs_shareT));
		Cursor chronology = db.queueAllTime();
		assertEquals(3, chronology.getCount());
		assertEquals("jump", name(chronology, 0));
		assertEquals("jump", Host.packGifName(Host.tile(shared, 0)));

		Host.longPress(shared, 0);
		// Deleting the first tile removes jump and leaves wave on top of the two rows left.
		Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirmdelete_ok));
		assertEquals("wave", name(db.queueAllTime(), 0));
		assertEquals(2, db.queueAllTime().getCount());
	}

	@Test
	public void anEntryOfAGonePackOffersItsStorePageOrItsDeletion() {
		Favourites screen = open(Host.app().getString(R.string.radio_date_sett));
		GridView favs = (GridView) screen.findViewById(R.id.gridF);
		GridView shared = (GridView) screen.findViewById(R.id.gridT);

		// Sorted by date the favourites run smile, party, wave, so tile 1 is party; its pack is
		// missing, so a dialog names the pack and sharing stays disabled.
		Host.tap(favs, 1);
		Dialog gone = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) gone.findViewById(R.id.dialog_notinstalled_content)).getText()
				.toString().contains("Party Time"));
		assertFalse(screen.findViewById(R.id.btn_prefs_shareP).isEnabled());
		Host.click(gone.findViewById(R.id.dialog_notinstalled_delete));
		// The dialog's delete removes party's favourite, leaving 2 of the 3 rows.
		assertEquals(2, db.queueAllFav("").getCount());

		// Tile 1 of the chronology is party as well; this dialog's ok opens its pack's store page
		// and closes the screen.
		Host.tap(shared, 1);
		Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notinstalled_ok));
		assertEquals("market://details?id=" + GONE_PACK,
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertTrue(screen.isFinishing());
	}
}
