package com.zenvovan.mik;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.function.BooleanSupplier;

/**
 * The device's part, for the start and the tests: its Google account, its device id and its
 * network, set through Robolectric's shadows; and the wait for the app's background answers.
 */
public class Device {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** An empty account name leaves the device with no Google account. */
	public static void give(String account, String deviceId) {
		if (!account.isEmpty()) {
			shadowOf(AccountManager.get(app())).addAccount(new Account(account, "com.google"));
		}
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
	}

	public static void offline() {
		ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	/** Runs the main looper's work until the condition holds, for 10 s at most. */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Opens the screen for an intent that the app started, as the system would. */
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Chooses the entry of a screen's options menu with the given title; false if it has none. */
	public static boolean choose(Activity screen, String title) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				return screen.onOptionsItemSelected(menu.getItem(i));
			}
		}
		return false;
	}

	/** The next screen that the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}
}
