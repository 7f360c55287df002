/*
 * Reads and writes booleans in one private preferences file named "qianyun". Writes use commit, so
 * they are stored synchronously before setBoolean returns.
 */
package com.melneto.qianyun.util;

import android.content.Context;

public class SharedPreferencesUtil {

	private static final String NAME = "qianyun";

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

}
