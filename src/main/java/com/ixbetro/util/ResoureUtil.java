package com.ixbetro.util;

import android.content.Context;

public class ResoureUtil {

	/** The app's string of that name. */
	public static String getString(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
