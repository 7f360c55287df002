/*
 * Opens the game's address with an ACTION_VIEW intent, so any app that handles its scheme may take
 * it. When no app handles it, the ActivityNotFoundException is caught and a "cannotOpenBrowser"
 * toast is shown instead.
 */
package com.ixbetro.shell.listener.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.ResoureUtil;
import com.mofang.api.MofangAPI;

/**
 * 打开浏览器: data is the address.
 */
public class OpenBrowserListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		try {
			IxbetroHelper.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
		} catch (ActivityNotFoundException e) {
			MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "cannotOpenBrowser"), Toast.LENGTH_SHORT);
		}
		return "";
	}
}
