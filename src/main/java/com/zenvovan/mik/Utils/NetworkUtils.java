package com.zenvovan.mik.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

	/**
	 * 
	 * returns true if internet on false otherwise
	 **/

	public static boolean isNetworkConnectionOn(Context context) {
		boolean mobileConnectionAvail = false;
		boolean wifiConnectionAvail = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// devices without a mobile or wifi radio report no network info
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
		NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;

		// CONNECTING counts as available, so this can return true before traffic flows. A null
		// state matches neither and counts as off.
		if (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING) {
			// mobile data connection available
			mobileConnectionAvail = true;
		}
		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {
			wifiConnectionAvail = true;
		}
		if (wifiConnectionAvail || mobileConnectionAvail) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param context
	 *            - Application context
	 * @return - Unique ID of user device
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Requires the READ_PHONE_STATE permission and can return null on devices without
		// telephony.
		return telephonyManager.getDeviceId();
	}
}
