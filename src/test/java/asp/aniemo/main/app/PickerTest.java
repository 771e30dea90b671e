/*
 * Drives the GIF picking flow end to end under Robolectric. Before each test a pack is installed,
 * the system resolves a GIF content request to the gallery alias, and the picker is started with
 * that request. The picker starts a grid screen or a favourites screen for a result. The helpers
 * replay that screen's result into the picker the way the system would, then check what the picker
 * hands back to its caller. The tests cover a pack pick, a favourite pick, a pack that vanishes,
 * copies that fail, a screen left with Back, and the notices for adding favourites.
 */
package asp.aniemo.main.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Another app picks a GIF through AliasGallery, from a pack or from the favourites. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	/**
	 * The picker under test, started fresh by askForAGif before every test.
	 */
	private EmoActivityPicker picker;

	@Before
	public void askForAGif() throws Exception {
		Host.installPack();
		Intent ask = new Intent(Intent.ACTION_GET_CONTENT).setType("image/gif")
				.addCategory(Intent.CATEGORY_OPENABLE);
		// Resolving through the package manager checks the manifest: the GIF request must land on
		// the alias, and the alias must forward to EmoActivityPicker, before the picker is started
		// with the same intent.
		ResolveInfo answer = Host.app().getPackageManager().resolveActivity(ask, 0);
		assertEquals(Constants.ALIAS_ACTIVITY_GALLERY, answer.activityInfo.name);
		assertEquals(EmoActivityPicker.class.getName(), answer.activityInfo.targetActivity);
		picker = Host.start(EmoActivityPicker.class, ask);
	}

	/** Starts the activity the picker asked a result of. */
	private <T extends Activity> T followForResult(Class<T> expected) {
		// Takes the intent the picker passed to startActivityForResult and starts that screen with
		// it, so the screen sees exactly what the picker sent.
		ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(expected.getName(), next.intent.getComponent().getClassName());
		return Host.start(expected, next.intent);
	}

	/** Hands what the screen returned back to the picker, as the system does. */
	private void returnToPicker(Activity screen) {
		assertTrue(screen.isFinishing());
		ShadowActivity returned = shadowOf(screen);
		// The screen's own intent is the one the picker started it with, which lets Robolectric
		// match the result to the picker's request code.
		shadowOf(picker).receiveResult(screen.getIntent(), returned.getResultCode(),
				returned.getResultIntent());
		// Work posted while the picker handles the result gets to run here, before any assertion
		// checks it.
		Host.idle();
	}

	private void assertPickerReturned(String name) throws Exception {
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The picker answers with a file URI in the cache, and the cached bytes must equal the
		// pack's GIF, so the copy is checked byte for byte and not only by name.
		assertEquals(Uri.fromFile(Host.cached(name)), shadowOf(picker).getResultIntent().getData());
		assertArrayEquals(Host.packGif(name), Host.bytes(Host.cached(name)));
	}

	@Test
	public void takingAGifOfAPackReturnsItsFileToTheCaller() throws Exception {
		Host.tap((ListView) picker.findViewById(R.id.list_installed), 0);
		EmoGridPicker grid = followForResult(EmoGridPicker.class);
		// Tile 1 of the installed pack is the GIF named wave, as the asserts below check.
		Host.tap((GridView) grid.findViewById(R.id.grid), 1);
		Host.click(grid.findViewById(R.id.btn_grid_share));

		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
		// The grid hands the picker the cached file's URI as a string extra, and the picker later
		// returns it as the result's data.
		assertEquals(Uri.fromFile(Host.cached("wave")).toString(),
				shadowOf(grid).getResultIntent().getStringExtra(Constants.RESULT_INTENT));
		returnToPicker(grid);
		assertPickerReturned("wave");
	}

	@Test
	public void aPackRemovedMeanwhileOpensAnEmptyGrid() {
		Host.tap((ListView) picker.findViewById(R.id.list_installed), 0);
		// The pack is removed after its row is tapped but before the grid starts, so the grid
		// finds no GIFs and shows zero tiles.
		shadowOf(Host.app().getPackageManager()).deletePackage(Host.packPackage());
		EmoGridPicker grid = followForResult(EmoGridPicker.class);
		assertEquals(0, ((GridView) grid.findViewById(R.id.grid)).getCount());
	}

	@Test
	public void aCopyThatFailsIsNeitherTakenNorAnnouncedAsSaved() {
		Host.tap((ListView) picker.findViewById(R.id.list_installed), 0);
		EmoGridPicker grid = followForResult(EmoGridPicker.class);
		Host.tap((GridView) grid.findViewById(R.id.grid), 1);
		// Folders where the GIF would go make both copies fail.
		Host.cached("wave").mkdirs();
		Host.saved("wave").mkdirs();

		Host.click(grid.findViewById(R.id.btn_grid_share));
		// A share whose copy failed keeps the grid open, so nothing is handed back to the picker.
		assertFalse(grid.isFinishing());
		Host.click(grid.findViewById(R.id.btn_grid_save));
		// A failed save posts no notice at all, so the GIF is never announced as saved.
		assertNull(Host.notice());
	}

	@Test
	public void takingAFavouriteReturnsItsFileToTheCaller() throws Exception {
		SQLHelper db = new SQLHelper(Host.app()).openToWrite();
		// Adds a favourite row for jump in the installed pack straight through the database,
		// before the favourites screen is opened.
		db.putFav("jump", "pack1jump", "Happy Faces", Host.packPackage());
		db.close();
		// Clicking this layout makes the picker start FavouritesPicker for a result.
		Host.click(picker.findViewById(R.id.lay_prefs_main));
		FavouritesPicker favourites = followForResult(FavouritesPicker.class);
		Host.tap((GridView) favourites.findViewById(R.id.gridF), 0);
		Host.click(favourites.findViewById(R.id.btn_prefs_shareP));

		returnToPicker(favourites);
		assertPickerReturned("jump");
	}

	@Test
	public void aResultOtherThanOkKeepsThePickerOpen() {
		Host.tap((ListView) picker.findViewById(R.id.list_installed), 0);
		EmoGridPicker grid = followForResult(EmoGridPicker.class);
		// Back leaves the grid with a result other than RESULT_OK, which the picker must ignore
		// and stay open.
		Host.click(grid.findViewById(R.id.btn_grid_back));
		returnToPicker(grid);
		assertFalse(picker.isFinishing());
	}

	@Test
	public void aNewFavouriteAfterADuplicatePostsTheSuccessNotice() {
		Host.tap((ListView) picker.findViewById(R.id.list_installed), 0);
		EmoGridPicker grid = followForResult(EmoGridPicker.class);
		GridView tiles = (GridView) grid.findViewById(R.id.grid);
		Host.tap(tiles, 0);
		Host.click(grid.findViewById(R.id.btn_grid_add_pref));
		// Adding the same tile a second time is refused, and the notice carries the refusal text
		// after a "GIF Packs: " prefix.
		Host.click(grid.findViewById(R.id.btn_grid_add_pref));
		assertEquals("GIF Packs: " + grid.getString(R.string.msg_prefs_no), Host.noticeText());

		Host.tap(tiles, 2);
		Host.click(grid.findViewById(R.id.btn_grid_add_pref));
		// After that refusal, a different tile added as a favourite must post the success text, so
		// the refusal does not carry over to later adds.
		assertEquals(grid.getString(R.string.msg_prefs_ok) + ": OK", Host.noticeText());
	}
}
