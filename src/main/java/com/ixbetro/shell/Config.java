/*
 * Gathers the device id and the Game_Key, QD_Key, Service_Url and BridgeUrl meta-data into one
 * lazily built instance. The first instance() call reads them through the application context, so
 * it must come after GameApplication.onCreate has stored that context.
 */
package com.ixbetro.shell;

import android.content.Context;

import com.ixbetro.util.DeviceUUID;

/**
 * The shell's settings: the device id and the manifest's meta-data.
 */
public class Config {

	private static Config instance;

	public String uuid;
	public String Game_Key;
	public String QD_Key;
	public String Service_Url;
	public String BridgeUrl;

	private Config(Context context) {
		uuid = DeviceUUID.obtain(context).getDeviceUUID();
		Game_Key = IxbetroHelper.getMetaValue(context, "Game_Key");
		QD_Key = IxbetroHelper.getMetaValue(context, "QD_Key");
		Service_Url = IxbetroHelper.getMetaValue(context, "Service_Url");
		BridgeUrl = IxbetroHelper.getMetaValue(context, "BridgeUrl");
	}

	public static synchronized Config instance() {
		if (instance == null) {
			instance = new Config(GameApplication.getContext());
		}
		return instance;
	}
}
