/*
 * Checks the rules of the favourites and chronology tables through one helper, opened for writing
 * before each test and closed after it. Two helpers read cursors: one collects the name column in
 * row order, and the other reads the first row's _id. Both close the cursor they are given.
 */
package asp.aniemo.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the favourites and the chronology. */
@RunWith(RobolectricTestRunner.class)
public class SQLHelperTest {

	private SQLHelper db;

	@Before
	public void open() {
		db = new SQLHelper(Host.app()).openToWrite();
	}

	@After
	public void close() {
		db.close();
	}

	private static List<String> names(Cursor rows) {
		List<String> names = new ArrayList<String>();
		// moveToNext starts before the first row, so every row is visited once, in the order the
		// query returns them.
		while (rows.moveToNext()) {
			names.add(rows.getString(rows.getColumnIndex("name")));
		}
		rows.close();
		return names;
	}

	private static int firstId(Cursor rows) {
		// Expects at least one row, and returns the id of the row the query orders first.
		rows.moveToFirst();
		int id = rows.getInt(rows.getColumnIndex("_id"));
		rows.close();
		return id;
	}

	@Test
	public void aFavouriteCanBeAddedOnlyOnce() {
		db.putFav("smile", "pack1smile", "Happy Faces", "p1");
		assertThrows(SQLException.class,
				() -> db.putFav("smile", "pack1smile", "Happy Faces", "p1"));
		db.putFav("smile", "pack2smile", "Party Time", "p2");
		assertEquals(Arrays.asList("smile", "smile"), names(db.queueAllFav("")));
	}

	@Test
	public void aGifSharedAgainMovesToTheTopOfTheChronology() {
		db.putTime("smile", "pack1smile", "Happy Faces", "p1");
		db.putTime("wave", "pack1wave", "Happy Faces", "p1");
		assertEquals(Arrays.asList("wave", "smile"), names(db.queueAllTime()));
		db.putTime("smile", "pack1smile", "Happy Faces", "p1");
		// Sharing smile again moves it ahead of wave instead of adding a second row, so the list
		// stays two long.
		assertEquals(Arrays.asList("smile", "wave"), names(db.queueAllTime()));
	}

	@Test
	public void favouritesSortByDateOrByPack() {
		db.putFav("wave", "pack2wave", "Party Time", "p2");
		db.putFav("smile", "pack1smile", "Happy Faces", "p1");
		db.putFav("jump", "pack2jump", "Party Time", "p2");
		db.putFav("hug", "pack1hug", "Happy Faces", "p1");
		// The favourites were inserted as wave, smile, jump, hug. By date the newest comes first,
		// giving hug, jump, smile, wave. By pack, Happy Faces precedes Party Time and each pack
		// keeps its newest first, giving hug, smile, then jump, wave.
		assertEquals(Arrays.asList("hug", "jump", "smile", "wave"),
				names(db.queueAllFav(Host.app().getString(R.string.radio_date_sett))));
		assertEquals(Arrays.asList("hug", "smile", "jump", "wave"),
				names(db.queueAllFav(Host.app().getString(R.string.radio_cate_sett))));
	}

	@Test
	public void rowsAreDeletedByIdOrAllTogetherTableByTable() {
		for (String name : new String[] { "smile", "wave" }) {
			db.putFav(name, "pack1" + name, "Happy Faces", "p1");
			db.putTime(name, "pack1" + name, "Happy Faces", "p1");
		}
		// The newest row, wave, comes first, so deleting by its _id leaves smile.
		db.delFav(firstId(db.queueAllFav("")));
		assertEquals(Arrays.asList("smile"), names(db.queueAllFav("")));
		db.delTime(firstId(db.queueAllTime()));
		assertEquals(Arrays.asList("smile"), names(db.queueAllTime()));

		// Clearing the favourites leaves the chronology's remaining row untouched.
		db.delAllFav();
		assertEquals(0, db.queueAllFav("").getCount());
		assertEquals(1, db.queueAllTime().getCount());
		db.delAllTime();
		assertEquals(0, db.queueAllTime().getCount());
	}
}
