/*
 * Starts UpdateServiceChecker.download when the player accepts; the call has no effect unless a
 * checked update is waiting (state 2).
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.update.UpdateServiceChecker;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 手动下载: the player accepted the offered update.
 */
public class ManualDownloadListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		UpdateServiceChecker.getInstance().download();
		return "";
	}
}
