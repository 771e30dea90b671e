package asp.aniemo.main.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: the device with the stand-in pack installed, then the activity the
 * manifest's launcher intent resolves to, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.installPack();
		Intent launch = Host.app().getPackageManager()
				.getLaunchIntentForPackage(Host.app().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		System.out.println(Host.screenText(Host.start(launcher, launch)));
	}
}
