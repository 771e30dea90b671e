/*
 * Checks how ListAdapt draws a pack's GIF count with up to three digit images. Each package gets a
 * Resources whose "data" array has a chosen length, and digits reads back which digit drawable
 * each visible slot was made from.
 */
package asp.aniemo.main.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The GIF count that the pack list draws with the digit images. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptTest {

	/** A pack whose "data" array lists count GIFs. */
	private static class PackOf extends Resources {
		/**
		 * Length of the array that getStringArray returns; only the length counts, as every entry
		 * is null.
		 */
		private final int count;

		PackOf(int count) {
			super(Host.app().getAssets(), Host.app().getResources().getDisplayMetrics(),
					Host.app().getResources().getConfiguration());
			this.count = count;
		}

		@Override
		public int getIdentifier(String name, String type, String pack) {
			// Any other name or type gives 0, the id of no resource.
			return "data".equals(name) && "array".equals(type) ? 1 : 0;
		}

		@Override
		public String[] getStringArray(int id) {
			return new String[count];
		}
	}

	private static void install(String name, int gifs) {
		PackageInfo info = new PackageInfo();
		info.packageName = String.format(Host.app().getString(R.string.ext_pattern_name), name);
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(Host.app().getPackageManager()).installPackage(info);
		// Registering the PackOf under the package name makes it the Resources the package manager
		// hands out for that pack.
		ShadowPackageManager.resources.put(info.packageName, new PackOf(gifs));
	}

	/** The digits a row shows, read from the images of its visible digit slots. */
	private static String digits(View row) {
		StringBuilder shown = new StringBuilder();
		for (int slot : new int[] { R.id.iv_digit_0, R.id.iv_digit_1, R.id.iv_digit_2 }) {
			ImageView digit = (ImageView) row.findViewById(slot);
			if (digit.getVisibility() == View.VISIBLE) {
				int image = shadowOf(digit.getDrawable()).getCreatedFromResId();
				// Digit images are named n0 to n9, so dropping the first letter leaves the digit,
				// e.g. "n4" gives "4".
				shown.append(row.getResources().getResourceEntryName(image).substring(1));
			}
		}
		return shown.toString();
	}

	@Test
	public void countsOfOneTwoAndThreeDigitsShowThatManyDigitsAlsoInARecycledRow() {
		install("pack1", 7);
		install("pack2", 42);
		install("pack3", 123);
		ListAdapt packs = new ListAdapt(Host.app(), new String[] { "pack1", "pack2", "pack3" },
				new String[] { "Happy Faces", "Party Time", "Animals" }, true);
		ListView list = new ListView(Host.app());

		assertEquals("7", digits(packs.getView(0, null, list)));
		assertEquals("42", digits(packs.getView(1, null, list)));
		// 123 fills all three slots; reusing that row for 42 and then 7 checks that slots no
		// longer needed are hidden again.
		View row = packs.getView(2, null, list);
		assertEquals("123", digits(row));
		assertEquals("42", digits(packs.getView(1, row, list)));
		assertEquals("7", digits(packs.getView(0, row, list)));
	}
}
