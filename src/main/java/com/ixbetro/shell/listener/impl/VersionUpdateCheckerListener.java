package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.update.UpdateServiceChecker;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 本地服务器ID: data is the local server id; the update server is asked for a newer resource version.
 */
public class VersionUpdateCheckerListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		UpdateServiceChecker.getInstance().check(data);
		return "";
	}
}
