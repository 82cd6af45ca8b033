package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenvovan.mik.classes.OmegaSharedPreference;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * What the jobs' tests share: a device with a Google account and an id of its own, the launcher's
 * tap, the menu, and a fresh Parse for the next test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	static final String ACCOUNT = "user@example.com";
	final String deviceId = "device-" + System.nanoTime();

	@Before
	public void giveDevice() {
		Device.give(ACCOUNT, deviceId);
	}

	@After
	public void resetParse() {
		ParseReset.reset();
	}

	/** Taps the launcher icon and lets the splash's delay pass; gives the screen it routes to. */
	Activity launch() {
		Intent launcher = Device.app().getPackageManager().getLaunchIntentForPackage(
				Device.app().getPackageName());
		Activity splash = Device.open(launcher);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return Device.open(Device.nextStarted());
	}

	/** Launches the app once its profile is saved, which opens the menu. */
	MenuActivity menu() {
		OmegaSharedPreference.savePreferencesBoolean(Device.app(), "is", true);
		return (MenuActivity) launch();
	}

	/** The screen that the app started next, opened; it must be of the given class. */
	static <T extends Activity> T opened(Class<T> screen) {
		Intent next = Device.nextStarted();
		assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
		return screen.cast(Device.open(next));
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Lets the app's background work run for a while, for checks that nothing happened. */
	static void settle() {
		long end = System.currentTimeMillis() + 1500;
		Device.waitFor(() -> System.currentTimeMillis() > end);
	}
}
