/*
 * Shows IxbetroHelper's exit dialog with the "tips" title and the "downloadError" text, both
 * looked up by name through ResoureUtil, when the game's resource download fails.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.ResoureUtil;

/**
 * 下载资源异常
 */
public class DownloadResErrorListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.showExitDialog(ResoureUtil.getString(IxbetroHelper.getActivity(), "tips"), ResoureUtil.getString(IxbetroHelper.getActivity(), "downloadError"));
		return "";
	}
}
