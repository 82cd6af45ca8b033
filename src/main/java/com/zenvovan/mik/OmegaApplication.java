package com.zenvovan.mik;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.Parse;

/**
 * The manifest's application: connects Parse to the server that the manifest names, and gives
 * the screens their font.
 */
public class OmegaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// The app id and client key are read by Parse itself from the same meta-data.
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			Parse.initialize(new Parse.Configuration.Builder(this).server(
					info.metaData.getString("com.parse.SERVER_URL")).build());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the typeface on every TextView in the group, Buttons and EditTexts included, and in the
	 * groups inside it.
	 */
	public static void setFont(ViewGroup group, Typeface font) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setTypeface(font);
			} else if (v instanceof ViewGroup) {
				setFont((ViewGroup) v, font);
			}
		}
	}
}
