/*
 * Opens the first installed pack's grid from the main screen before each test, then checks the
 * tiles and preview and what share, favourite and save leave behind: files copied from the pack's
 * GIFs, rows in SQLHelper's tables, notices and started intents. pick taps a tile through Host,
 * which idles the looper so the effects can be read at once. Tile 1 is the pack's GIF named wave
 * and tile 2 the one named jump, as the file checks below show.
 */
package asp.aniemo.main.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import pl.droidsonroids.gif.GifDrawable;

/** A pack's grid, opened from the main screen, and its share, favourite and save. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

	private EmoGrid grid;

	@Before
	public void openPack() throws Exception {
		Host.installPack();
		EmoActivity main = Host.start(EmoActivity.class, new Intent(Host.app(), EmoActivity.class));
		Host.tap((ListView) main.findViewById(R.id.list_installed), 0);
		// Tapping row 0 of the installed list starts EmoGrid for that pack; follow builds it from
		// that intent.
		grid = Host.follow(main, EmoGrid.class);
	}

	private void pick(int position) {
		Host.tap((GridView) grid.findViewById(R.id.grid), position);
	}

	@Test
	public void gridShowsEveryGifOfThePackAndPreviewsTheTappedOne() {
		GridView tiles = (GridView) grid.findViewById(R.id.grid);
		// Three tiles, one per GIF of the pack, each drawn as a GifDrawable decoded through the
		// pack's Resources.
		assertEquals(3, tiles.getAdapter().getCount());
		assertTrue(((ImageView) tiles.getChildAt(2).findViewById(R.id.ivGridTile))
				.getDrawable() instanceof GifDrawable);
		// Share stays disabled until a tile is picked.
		assertFalse(grid.findViewById(R.id.btn_grid_share).isEnabled());

		pick(1);
		ImageSwitcher preview = (ImageSwitcher) grid.findViewById(R.id.is_grid);
		GifDrawable shown = (GifDrawable) ((ImageView) preview.getCurrentView()).getDrawable();
		// The preview holds the picked GIF itself, checked by its width.
		assertEquals(40, shown.getIntrinsicWidth());
		assertTrue(grid.findViewById(R.id.btn_grid_share).isEnabled());

		Host.click(preview);
		ImageView big = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.big_image);
		assertTrue(big.getDrawable() instanceof GifDrawable);

		Host.click(grid.findViewById(R.id.btn_grid_back));
		assertTrue(grid.isFinishing());
	}

	@Test
	public void aPackRemovedMeanwhileOpensAnEmptyGrid() {
		// With the pack app gone, a grid built again from the same intent comes up with no tiles
		// instead of failing.
		shadowOf(Host.app().getPackageManager()).deletePackage(Host.packPackage());
		EmoGrid again = Host.start(EmoGrid.class, grid.getIntent());
		assertEquals(0, ((GridView) again.findViewById(R.id.grid)).getCount());
	}

	@Test
	public void shareCopiesTheGifToTheCacheRecordsItAndOffersAChooser() throws Exception {
		pick(1);
		Host.click(grid.findViewById(R.id.btn_grid_share));

		// Share first copies the picked GIF into the app's cache on external storage.
		File cached = Host.cached("wave");
		assertArrayEquals(Host.packGif("wave"), Host.bytes(cached));

		SQLHelper db = new SQLHelper(Host.app()).openToWrite();
		Cursor chronology = db.queueAllTime();
		// One chronology row: the GIF just shared, with the pack app's package name.
		assertEquals(1, chronology.getCount());
		chronology.moveToFirst();
		assertEquals("wave", chronology.getString(chronology.getColumnIndex("name")));
		assertEquals(Host.packPackage(), chronology.getString(chronology.getColumnIndex("pName")));
		db.close();

		// The share goes through a chooser whose wrapped intent streams the cached file as
		// image/gif.
		Intent chooser = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(cached), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("image/gif", share.getType());
	}

	@Test
	public void favouriteIsStoredOnceAndASecondAddPostsTheErrorNotice() {
		pick(0);
		Host.click(grid.findViewById(R.id.btn_grid_add_pref));
		assertEquals(grid.getString(R.string.msg_prefs_ok) + ": OK", Host.noticeText());

		// The second add of the same GIF hits the unique gifKey, so putFav throws, the grid posts
		// the error notice, and the table keeps one row.
		Host.click(grid.findViewById(R.id.btn_grid_add_pref));
		assertEquals("GIF Packs: " + grid.getString(R.string.msg_prefs_no), Host.noticeText());

		SQLHelper db = new SQLHelper(Host.app()).openToWrite();
		assertEquals(1, db.queueAllFav(grid.getString(R.string.radio_date_sett)).getCount());
		db.close();
	}

	@Test
	public void saveCopiesTheGifToPicturesAndAsksTheMediaScanner() throws Exception {
		pick(2);
		File saved = Host.saved("jump");
		// A folder where the GIF would go makes the copy fail: nothing is announced or scanned.
		saved.mkdirs();
		Host.click(grid.findViewById(R.id.btn_grid_save));
		assertNull(Host.notice());
		// The copy failed, so no notice is posted and no path reaches the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
		saved.delete();

		// With the folder removed the save succeeds: the bytes match the pack's source GIF and the
		// saved path goes to the media scanner.
		Host.click(grid.findViewById(R.id.btn_grid_save));
		assertArrayEquals(Host.packGif("jump"), Host.bytes(saved));
		assertEquals("OK: " + grid.getString(R.string.msg_saved), Host.noticeText());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.toString()));
	}
}
