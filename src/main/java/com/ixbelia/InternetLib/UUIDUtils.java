package com.ixbelia.InternetLib;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class UUIDUtils {

	private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

	/**
	 * An id for this install: made once, then kept in the preferences across runs.
	 */
	public static synchronized String getUniqueID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_UNIQUE_ID,
				Context.MODE_PRIVATE);
		String id = prefs.getString(PREF_UNIQUE_ID, null);
		// Only the first call on an install makes an id. commit writes it before returning, so
		// every later call reads the same one.
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(PREF_UNIQUE_ID, id).commit();
		}
		return id;
	}

	/**
	 * Today as dd-MM-yyyy, the form in which Login stores DATELOGIN.
	 */
	public static String Get_Date_Jour() {
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		return df.format(Calendar.getInstance().getTime());
	}

	/**
	 * Days from today to the given yyyy-MM-dd expiry date; 0 or less means expired, and so does
	 * a date that cannot be read.
	 */
	public static int Get_Difference_Between_Date(String dateexpiration) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date fin = df.parse(dateexpiration);
			// Today is formatted and parsed back so that it sits at midnight, like the parsed
			// expiry date, and the difference is whole days.
			Date jour = df.parse(df.format(Calendar.getInstance().getTime()));
			// Rounding absorbs a daylight-saving hour: two days across a clock change are 47 or 49
			// hours, which still rounds to 2.
			return (int) Math.round((fin.getTime() - jour.getTime()) / 86400000.0);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
