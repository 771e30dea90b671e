package asp.aniemo.main.app;

import java.util.HashMap;

class Constants {

	// Parameters to be used
	public static final int MIN_DELAY = 10 * 1000;
	/**
	 * Both values are milliseconds: 10 * 1000 is 10 s and 15 * 1000 is 15 s.
	 */
	public static final int MAX_DELAY = 15 * 1000;

	// Parameters to be used
	public static final int SHOW_EVERY = 6;

	public static final String KEY_RUN_COUNT = "runCount";

	public static final int TAB_TEX_SIZE = 16;

	// Parameters to be used - Utils
	public static final String FILE_DIR_GIFS = "/GIFs/";
	public static final String FILE_EXTENSION = ".gif";
	public static final String CACHE_DIR = "cache";

	public static final String MIME_GIF_IMAGES = "image/gif";

	// Shared Preferences
	public static final String SHARED_PREFS_TITLE = "appPrefs";
	public static final String SHARED_PREFS_PREFS_SORTING = "prefsSorting";

	// Need to be differentiated depending on API version
	public final static String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
	public final static String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
	public final static String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
	public final static String APP_PKG_NAME_22 = "pkg";

	public final static String SCHEME = "package";

	// Advertising:
	public static final String AD_CODE = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static final String AD_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	// For notifications
	public static final int NOTIF_DISPLAY_DURATION = 2 * 1000;
	/**
	 * Every status notification reuses this one id. A new post replaces the visible
	 * one, and a single cancel hides whichever is shown.
	 */
	public static final int NOTIFICATION_ID = 533000618;
	public static final long[] NOTIF_VIBRATION_DURATION = { 200 };

	// Preference - for the gallery view
	public static final String PREF_KEY_GALLERY = "showAsGallery";

	public static final String PACKAGE_NAME_FROM_MAIN = "selectedPName";
	public static final String PACKAGE_TITLE_FROM_MAIN = "selectedPTitle";

	public static final String ALIAS_ACTIVITY_GALLERY = "asp.aniemo.main.app.AliasGallery"; 
	
	public static final String RESULT_INTENT = "inline-data";
	
	/**
	 * Maps each digit character '0' to '9' to its drawable. Any other character has no entry, so
	 * get() returns null.
	 */
	public static HashMap<Character, Integer> numbers = new HashMap<Character, Integer>();
	static {
		numbers.put('0', R.drawable.n0);
		numbers.put('1', R.drawable.n1);
		numbers.put('2', R.drawable.n2);
		numbers.put('3', R.drawable.n3);
		numbers.put('4', R.drawable.n4);
		numbers.put('5', R.drawable.n5);
		numbers.put('6', R.drawable.n6);
		numbers.put('7', R.drawable.n7);
		numbers.put('8', R.drawable.n8);
		numbers.put('9', R.drawable.n9);
	}

}
