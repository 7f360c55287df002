/*
 * Answers "true" only when an active network exists and reports itself connected. With no active
 * network, getActiveNetworkInfo gives null and the answer is "false".
 */
package com.ixbetro.shell.listener.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 请求网络状态: "true" when a network is connected.
 */
public class NetStatusListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		ConnectivityManager cm = (ConnectivityManager) IxbetroHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return String.valueOf(info != null && info.isConnected());
	}
}
