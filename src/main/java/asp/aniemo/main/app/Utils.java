package asp.aniemo.main.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

class Utils {

	/** True when external storage is mounted for reading and writing. */
	public static boolean isExternalStorageWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The value of a colour resource, as notifications take it. */
	public static int getRGBColor(Context context, int colorRes) {
		return context.getResources().getColor(colorRes);
	}

	/** dp in pixels on this screen; the tab strips take their text size in pixels. */
	public static int dpToPx(Resources res, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				res.getDisplayMetrics());
	}
}
