/*
 * Reads device network state through system services and turns every missing service or info
 * object into a plain fallback instead of null.
 */
package com.melneto.qianyun.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtils {

	/**
	 * The Wi-Fi MAC address, or "" where the device gives none.
	 */
	public static String getLocalMacAddress(Context context) {
		// The Wi-Fi service is looked up from the application context, not from the passed context
		// itself.
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	/**
	 * Whether a network is connected.
	 */
	public static boolean checkNetWorkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that is present but still connecting counts as not connected.
		return info != null && info.isConnected();
	}

}
