/*
 * Gives one random UUID per app data store. The first obtain generates it and commits it to
 * private preferences, later launches read it back, and the singleton caches it for the process.
 */
package com.ixbetro.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id per device: made on first use and kept.
 */
public class DeviceUUID {

	private static final String PREFERENCES = "device_uuid";
	private static DeviceUUID instance;
	private final String uuid;

	private DeviceUUID(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String saved = sp.getString("uuid", null);
		if (saved == null) {
			saved = UUID.randomUUID().toString();
			sp.edit().putString("uuid", saved).commit();
		}
		uuid = saved;
	}

	/**
	 * The context is used only on the first call.
	 */
	public static synchronized DeviceUUID obtain(Context context) {
		if (instance == null) {
			instance = new DeviceUUID(context);
		}
		return instance;
	}

	public String getDeviceUUID() {
		return uuid;
	}

}
