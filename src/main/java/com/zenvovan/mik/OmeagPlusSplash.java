/*
 * Splash screen that picks the first real screen. Online, it waits one second, then opens
 * MenuActivity if the saved "is" flag is true and ProfilePage otherwise. Offline, it shows a
 * warning and opens MenuActivity at once.
 */
package com.zenvovan.mik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovan.mik.Utils.NetworkUtils;
import com.zenvovan.mik.classes.OmegaSharedPreference;

public class OmeagPlusSplash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		setContentView(R.layout.expert_splash_screen);
		// The offline branch skips both the delay and the profile check.
		if (NetworkUtils.isNetworkConnectionOn(getApplicationContext())) {
			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					// a saved profile goes straight to the menu, otherwise the profile page is shown first
					boolean is = OmegaSharedPreference.loadSavedPreferences(OmeagPlusSplash.this).getBoolean("is", false);
					if (is) {
						startActivity(new Intent(OmeagPlusSplash.this,
								MenuActivity.class));
						finish();

					} else {
						startActivity(new Intent(OmeagPlusSplash.this,
								ProfilePage.class));
						finish();
					}
				}

			}, 1000);
		} else {
			Toast.makeText(
					getApplicationContext(),
					"A working internet connection is required for this application to run smoothly.",
					Toast.LENGTH_LONG).show();
			startActivity(new Intent(OmeagPlusSplash.this, MenuActivity.class));
			// As in the delayed branch, finishing keeps the splash out of the back stack.
			finish();
		}
	}

	TextView text;
	View layout;
}
