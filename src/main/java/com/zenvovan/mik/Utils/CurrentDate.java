/*
 * Formats now as day-month-year hour:minute; HOUR is the 12-hour field and nothing is padded, so
 * 15:05 prints as 3:5.
 */
package com.zenvovan.mik.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CurrentDate {

	public static String getCurrentDate() {
		Calendar c = Calendar.getInstance();
		return (c.get(Calendar.DAY_OF_MONTH) + "-"
				+ new SimpleDateFormat("MMM").format(c.getTime()) + "-"
				+ c.get(Calendar.YEAR) + " " + c.get(Calendar.HOUR) + ":" + c
				.get(Calendar.MINUTE));
	}
}
