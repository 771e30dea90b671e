package asp.aniemo.main.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourites and the chronology of shared GIFs. A row holds the GIF's drawable name, the key the
 * callers build (short pack name + GIF name), the pack's title and the pack app's package name.
 */
class SQLHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "gifs.db";
	private static final int DB_VERSION = 1;

	private static final String TABLE_FAV = "favourites";
	private static final String TABLE_TIME = "chronology";

	private static final String KEY_ID = "_id";
	private static final String KEY_NAME = "name";
	private static final String KEY_GIF = "gifKey";
	private static final String KEY_TITLE = "pTitle";
	private static final String KEY_PACKAGE = "pName";

	private static final String[] COLUMNS = { KEY_ID, KEY_NAME, KEY_TITLE, KEY_PACKAGE };

	// A newer row has a larger _id, so "newest first" is _id descending.
	private static final String NEWEST_FIRST = KEY_ID + " DESC";

	private SQLiteDatabase db;
	private final Context mContext;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key is unique in both tables: a favourite can't stand twice, and a GIF shared again
		// replaces its chronology row.
		for (String table : new String[] { TABLE_FAV, TABLE_TIME }) {
			db.execSQL("CREATE TABLE " + table + " (" + KEY_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT NOT NULL, "
					+ KEY_GIF + " TEXT NOT NULL UNIQUE, " + KEY_TITLE + " TEXT, " + KEY_PACKAGE
					+ " TEXT)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLHelper openToWrite() {
		db = getWritableDatabase();
		return this;
	}

	private ContentValues row(String name, String key, String pTitle, String pName) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_GIF, key);
		values.put(KEY_TITLE, pTitle);
		values.put(KEY_PACKAGE, pName);
		return values;
	}

	/**
	 * @throws android.database.SQLException when that key is already a favourite
	 */
	public long putFav(String name, String key, String pTitle, String pName) {
		return db.insertOrThrow(TABLE_FAV, null, row(name, key, pTitle, pName));
	}

	/** A GIF shared again loses its old row and goes on top as a new one. */
	public long putTime(String name, String key, String pTitle, String pName) {
		return db.insertWithOnConflict(TABLE_TIME, null, row(name, key, pTitle, pName),
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * @param sorting the saved sort value: R.string.radio_cate_sett groups the favourites by pack,
	 *            any other value (R.string.radio_date_sett) puts the newest first
	 */
	public Cursor queueAllFav(String sorting) {
		String orderBy = NEWEST_FIRST;
		if (mContext.getString(R.string.radio_cate_sett).equals(sorting)) {
			orderBy = KEY_TITLE + ", " + NEWEST_FIRST;
		}
		return db.query(TABLE_FAV, COLUMNS, null, null, null, null, orderBy);
	}

	public Cursor queueAllTime() {
		return db.query(TABLE_TIME, COLUMNS, null, null, null, null, NEWEST_FIRST);
	}

	public int delFav(int _id) {
		return db.delete(TABLE_FAV, KEY_ID + " = ?", new String[] { String.valueOf(_id) });
	}

	public int delTime(int _id) {
		return db.delete(TABLE_TIME, KEY_ID + " = ?", new String[] { String.valueOf(_id) });
	}

	public int delAllFav() {
		return db.delete(TABLE_FAV, null, null);
	}

	public int delAllTime() {
		return db.delete(TABLE_TIME, null, null);
	}
}
