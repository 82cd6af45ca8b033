package com.zenvovan.mik.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's saved flags, such as "is", set once the profile has been saved.
 */
public class OmegaSharedPreference {

	public static SharedPreferences loadSavedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void savePreferencesBoolean(Context context, String key,
			boolean value) {
		loadSavedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
