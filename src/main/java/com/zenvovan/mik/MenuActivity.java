/*
 * Hosts the app's main screen, starting with a home fragment in the main container. It builds a
 * six-entry options menu whose choices either swap the fragment in that container (Home, Settings)
 * or start a separate activity (Announcements, Promotions, Profile, Contact Us). Entries carry no
 * ids and are matched by their title text, so the titles added and the titles compared must change
 * together.
 */
package com.zenvovan.mik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

/**
 * The hub: holds HomeFragment at start, and its menu reaches every screen of the app.
 */
public class MenuActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the fragments configure this action bar.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.main);
		showFragment(new HomeFragment());
	}

	private void showFragment(Fragment fragment) {
		// replace removes whatever fragment the main container holds. commit is not immediate, so
		// the swap takes effect on a later main-looper pass.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fragment, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Home");
		menu.add("Announcements");
		menu.add("Promotions");
		menu.add("Profile");
		menu.add("Contact Us");
		menu.add("Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The title string is the only key here. Any title not listed falls through to the
		// superclass, and its result is returned unchanged.
		String title = item.getTitle().toString();
		if (title.equals("Home")) {
			showFragment(new HomeFragment());
		} else if (title.equals("Settings")) {
			showFragment(new SettingsFragment());
		} else if (title.equals("Announcements")) {
			startActivity(new Intent(this, AnnounceActivity.class));
		} else if (title.equals("Promotions")) {
			startActivity(new Intent(this, PromoPage.class));
		} else if (title.equals("Profile")) {
			startActivity(new Intent(this, ProfilePage.class));
		} else if (title.equals("Contact Us")) {
			startActivity(new Intent(this, ContactUs.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		// Returning true tells the framework the selection was handled.
		return true;
	}
}
