package asp.aniemo.main.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The host's part: the device's storage, the installed pack app, and reading the screen. */
final class Host {

	/** The short name of the stand-in pack in stubs/pack; the build packs it into target/pack.apk. */
	static final String PACK = "pack1";

	private Host() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String packPackage() {
		return String.format(app().getString(R.string.ext_pattern_name), PACK);
	}

	/** Mounts external storage and installs the stand-in pack with its aapt-built resources. */
	static void installPack() throws PackageManager.NameNotFoundException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo info = new PackageInfo();
		info.packageName = packPackage();
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packPackage();
		PackageManager pm = app().getPackageManager();
		shadowOf(pm).installPackage(info);
		Resources packResources = pm.getResourcesForApplication(packPackage());
		packResources.getAssets().addAssetPath(new File("target/pack.apk").getAbsolutePath());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity an intent names, takes it to the screen and lets its pages load. */
	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		idle();
		return started;
	}

	/** The activity that the last one started, built from the intent it was started with. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(expected, next);
	}

	/** Taps row i of a list or grid, as a finger would. */
	static void tap(AdapterView<?> list, int i) {
		list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
		idle();
	}

	static void longPress(AdapterView<?> list, int i) {
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, i);
		idle();
	}

	/** Taps a view; like a finger's, the tap does nothing on a disabled view. */
	static void click(View view) {
		if (view.isEnabled()) {
			view.performClick();
		}
		idle();
	}

	/** The status notice that the app posts under its one notification id. */
	static Notification notice() {
		NotificationManager nm = (NotificationManager) app().getSystemService(
				Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(Constants.NOTIFICATION_ID);
	}

	static String noticeText() {
		Notification notice = notice();
		return notice.extras.getString(Notification.EXTRA_TITLE) + ": "
				+ notice.extras.getString(Notification.EXTRA_TEXT);
	}

	/** The resource id that tile i of a favourites grid was drawn from. */
	static int tile(AdapterView<?> grid, int i) {
		ImageView tile = (ImageView) grid.getChildAt(i).findViewById(R.id.ivGridTile);
		return shadowOf(tile.getDrawable()).getCreatedFromResId();
	}

	/** The GIF of the stand-in pack that a resource id names. */
	static String packGifName(int id) throws PackageManager.NameNotFoundException {
		return app().getPackageManager().getResourcesForApplication(packPackage())
				.getResourceEntryName(id);
	}

	/** The bytes of a GIF of the stand-in pack, as its sources hold it. */
	static byte[] packGif(String name) throws IOException {
		return Files.readAllBytes(Paths.get("stubs/pack/res/drawable", name + ".gif"));
	}

	/** Where share and take copy a GIF: the app's cache folder on external storage. */
	static File cached(String name) {
		return new File(Environment.getExternalStorageDirectory(),
				"Android/data/asp.aniemo.main.app/cache/" + name + ".gif");
	}

	/** Where save copies a GIF. */
	static File saved(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "GIFs/" + name + ".gif");
	}

	static byte[] bytes(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	/** The texts a person sees on the activity: pager pages and list rows each on a line. */
	static String screenText(Activity activity) {
		return activity.getClass().getSimpleName() + "\n"
				+ text(activity.getWindow().getDecorView());
	}

	static String text(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString().replaceAll("(?m)^ +", "").replaceAll("\n+", "\n").trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				out.append(' ').append(text).append(" |");
			}
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// The GIF count is drawn with the digit images n0 to n9.
			int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			if (res != -1 && view.getResources().getResourceEntryName(res).matches("n\\d")) {
				out.append(out.charAt(out.length() - 1) == '|' ? " GIFs: " : "")
						.append(view.getResources().getResourceEntryName(res).charAt(1));
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			List<View> children = new ArrayList<View>();
			for (int i = 0; i < group.getChildCount(); i++) {
				children.add(group.getChildAt(i));
			}
			// Pages are added at index 0, so their order on screen is their left edge.
			children.sort(Comparator.comparingInt(View::getLeft));
			boolean ownLines = group instanceof ViewPager || group instanceof AdapterView;
			for (View child : children) {
				if (ownLines) {
					out.append('\n').append(group instanceof ViewPager ? "[page] " : "  - ");
				}
				collect(child, out);
			}
			if (ownLines) {
				out.append('\n');
			}
		}
	}
}
