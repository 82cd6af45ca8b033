package com.zenvovan.mik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start on this machine, where Robolectric is the device: it gives the device a Google
 * account and a device id, taps the launcher icon, and prints each screen the app opens.
 * A user's steps may follow, separated by ';', in -Dsteps: "type ID TEXT", "tap ID",
 * "pick N" (the Nth choice of the open dialog), "menu TITLE", "swipe up" or "swipe down".
 * -Daccount, -DdeviceId and -Doffline=true set the device. Not a test: surefire runs it only by
 * name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private Activity screen;
	private int toasts;

	@Test
	public void start() {
		Device.give(System.getProperty("account", "user@example.com"),
				System.getProperty("deviceId", "355000000000001"));
		if (Boolean.getBoolean("offline")) {
			Device.offline();
		}
		follow(Device.app().getPackageManager().getLaunchIntentForPackage(
				Device.app().getPackageName()));
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.isBlank()) {
				System.out.println("> " + step.trim());
				act(step.trim().split(" ", 3));
			}
		}
	}

	private void act(String[] step) {
		switch (step[0]) {
			case "type":
				((EditText) view(step[1])).setText(step.length > 2 ? step[2] : "");
				break;
			case "tap":
				view(step[1]).performClick();
				break;
			case "pick":
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(step[1]));
				break;
			case "menu":
				String title = step.length > 2 ? step[1] + " " + step[2] : step[1];
				if (!Device.choose(screen, title)) {
					System.out.println("this screen's menu has no " + title);
				}
				break;
			case "swipe":
				View page = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
				long now = SystemClock.uptimeMillis();
				float from = step[1].equals("up") ? 400 : 100;
				page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
				page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500 - from, 0));
				break;
			default:
				System.out.println("unknown step: " + step[0]);
		}
		follow(null);
	}

	private View view(String name) {
		return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
	}

	/** Opens the given intent, then each screen that the app starts, and prints what shows. */
	private void follow(Intent intent) {
		while (true) {
			if (intent != null) {
				screen = Device.open(intent);
			}
			// The splash's delay, then time for the backend's answers.
			ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
			long end = System.currentTimeMillis() + Long.getLong("settle", 3000);
			Device.waitFor(() -> System.currentTimeMillis() > end);
			print();
			intent = Device.nextStarted();
			if (intent == null) {
				return;
			}
		}
	}

	private void print() {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			CharSequence message = shadowOf(dialog).getMessage();
			System.out.println("  [dialog] " + shadowOf(dialog).getTitle() + (message == null ? "" : message));
			for (CharSequence item : dialog.getListView() == null ? new CharSequence[0] : shadowOf(dialog).getItems()) {
				System.out.println("    - " + item);
			}
		}
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			Toast toast = shadowOf(Device.app()).getShownToasts().get(toasts);
			System.out.println("  [toast] " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
	}

	private void print(View view, String indent) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
					? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
			System.out.println(indent + name + (text.length() > 0 ? text.getText()
					: text.getHint() != null ? "(" + text.getHint() + ")" : ""));
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "[image " + ((ImageView) view).getDrawable().getIntrinsicWidth()
					+ "x" + ((ImageView) view).getDrawable().getIntrinsicHeight() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
