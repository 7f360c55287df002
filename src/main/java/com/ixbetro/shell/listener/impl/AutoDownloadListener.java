/*
 * Decides how an offered update starts. On a connected Wi-Fi network it calls
 * UpdateServiceChecker.download at once; otherwise it sends the game ShowDownloadDlg with the
 * offer's JSON so the player can choose. download does nothing unless the checker is waiting for
 * the player (state 2).
 */
package com.ixbetro.shell.listener.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixbetro.components.update.UpdateServiceChecker;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

/**
 * 自动下载: on Wi-Fi the update downloads at once, else the player is asked first.
 */
public class AutoDownloadListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		ConnectivityManager cm = (ConnectivityManager) IxbetroHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
			UpdateServiceChecker.getInstance().download();
		} else {
			// getUpdate gives "" when no offer is held.
			IxbetroCom.callGameFunction(ToCallGame.ShowDownloadDlg.getValue(), UpdateServiceChecker.getInstance().getUpdate());
		}
		return "";
	}
}
