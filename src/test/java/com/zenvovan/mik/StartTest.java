/*
 * Checks where launching the app leads: a first run to ProfilePage, a saved profile to
 * MenuActivity, and an offline launch to a toast, a finishing splash and then MenuActivity.
 */
package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the splash routes on the network and the saved "is" flag. */
public class StartTest extends JobTest {

	@Test
	public void firstRunOpensTheProfile() {
		assertTrue(launch() instanceof ProfilePage);
	}

	@Test
	public void savedProfileOpensTheMenu() {
		assertTrue(menu() instanceof MenuActivity);
	}

	@Test
	public void offlineToastsAndOpensTheMenuAtOnce() {
		// Going offline before the splash opens, so its check takes the offline branch.
		Device.offline();
		Activity splash = Device.open(Device.app().getPackageManager()
				.getLaunchIntentForPackage(Device.app().getPackageName()));
		assertEquals("A working internet connection is required for this application to run smoothly.",
				ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
		opened(MenuActivity.class);
	}
}
