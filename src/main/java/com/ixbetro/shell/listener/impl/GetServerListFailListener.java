/*
 * Shows a short toast with the "getServerJsonFailed" string through the MofangAPI common delegate
 * when the game cannot fetch its server list; nothing else is done.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.util.ResoureUtil;
import com.mofang.api.MofangAPI;

/**
 * 获取服务器列表失败
 */
public class GetServerListFailListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "getServerJsonFailed"), Toast.LENGTH_SHORT);
		return "";
	}
}
