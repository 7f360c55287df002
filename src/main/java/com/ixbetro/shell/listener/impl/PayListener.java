/*
 * Passes the game's payment JSON unchanged, with the current activity, to the MofangAPI common
 * delegate's pay, and answers "".
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.mofang.api.MofangAPI;

/**
 * 付费: data is the payment as JSON.
 */
public class PayListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		MofangAPI.getCommonDelegate().pay(IxbetroHelper.getActivity(), data);
		return "";
	}
}
