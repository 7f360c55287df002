/*
 * Shows the same exit dialog as a failed download, but with the "errorMD5" text, when the game
 * reports that downloaded resources failed their checksum.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.ResoureUtil;

/**
 * 校验资源失败
 */
public class DownloadResMd5ErrorListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.showExitDialog(ResoureUtil.getString(IxbetroHelper.getActivity(), "tips"), ResoureUtil.getString(IxbetroHelper.getActivity(), "errorMD5"));
		return "";
	}
}
