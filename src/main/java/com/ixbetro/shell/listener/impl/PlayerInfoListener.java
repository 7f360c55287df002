/*
 * Sets IxbetroHelper.isPostedData before handing the player JSON to MofangAPI's submitPlayerInfo,
 * so the flag is already set while the submission runs.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.mofang.api.MofangAPI;

/**
 * 玩家信息: data is the player as JSON.
 */
public class PlayerInfoListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.isPostedData = true;
		MofangAPI.getCommonDelegate().submitPlayerInfo(data);
		return "";
	}
}
