/*
 * Checks the menu hub. Each activity entry must start its screen, and Settings and Home must swap
 * the fragment in the main container. Home and Settings must each show the server's OfficialMsg
 * text once it arrives.
 */
package com.zenvovan.mik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 3 to 5: the menu hub, and the official message on Home and Settings. */
public class MenuTest extends JobTest {

	private static Fragment shown(MenuActivity menu) {
		// A condition that is already true makes waitFor idle the main looper once, letting
		// pending fragment commits take effect before the lookup.
		Device.waitFor(() -> true);
		return menu.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
	}

	private static boolean shows(MenuActivity menu, Class<?> fragment, String text) {
		Fragment shown = shown(menu);
		// isInstance is false for null, so a missing fragment gives false before getView is
		// touched.
		return fragment.isInstance(shown)
				&& ((TextView) shown.getView().findViewById(R.id.text)).getText().toString().equals(text);
	}

	@Test
	public void menuReachesEveryScreen() {
		MenuActivity menu = menu();
		assertTrue(shown(menu) instanceof HomeFragment);
		String[][] screens = {{"Announcements", AnnounceActivity.class.getName()},
				{"Promotions", PromoPage.class.getName()}, {"Profile", ProfilePage.class.getName()},
				{"Contact Us", ContactUs.class.getName()}};
		for (String[] screen : screens) {
			assertTrue(Device.choose(menu, screen[0]));
			// Each intent is taken off right after its choice, so the check always sees the one
			// just started.
			assertEquals(screen[1], Device.nextStarted().getComponent().getClassName());
		}
		assertTrue(Device.choose(menu, "Settings"));
		assertTrue(shown(menu) instanceof SettingsFragment);
		assertTrue(Device.choose(menu, "Home"));
		assertTrue(shown(menu) instanceof HomeFragment);
	}

	@Test
	public void homeShowsTheOfficialMessage() throws Exception {
		Backend.clear("OfficialMsg");
		// Clearing first leaves this as the only OfficialMsg row, so only its text can appear.
		Backend.add("OfficialMsg", "{\"msg\":\"Office open on Friday\"}");
		MenuActivity menu = menu();
		// The message is fetched in the background, so the fragment is polled until its text
		// matches.
		assertTrue(Device.waitFor(() -> shows(menu, HomeFragment.class, "Office open on Friday")));
	}

	@Test
	public void settingsShowsTheOfficialMessage() throws Exception {
		Backend.clear("OfficialMsg");
		Backend.add("OfficialMsg", "{\"msg\":\"Office open on Saturday\"}");
		MenuActivity menu = menu();
		assertTrue(Device.choose(menu, "Settings"));
		assertTrue(Device.waitFor(() -> shows(menu, SettingsFragment.class, "Office open on Saturday")));
	}
}
