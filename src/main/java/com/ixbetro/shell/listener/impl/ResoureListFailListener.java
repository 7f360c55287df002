/*
 * When the resource list cannot be fetched, shows the exit dialog with the app's "tips" title and
 * "resouceError" message, both looked up by name through ResoureUtil.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.ResoureUtil;

/**
 * 获取资源列表失败
 */
public class ResoureListFailListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.showExitDialog(ResoureUtil.getString(IxbetroHelper.getActivity(), "tips"), ResoureUtil.getString(IxbetroHelper.getActivity(), "resouceError"));
		return "";
	}
}
