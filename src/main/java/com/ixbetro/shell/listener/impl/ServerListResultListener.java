package com.ixbetro.shell.listener.impl;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.mofang.api.MofangAPI;

/**
 * 获取服务器列表成功: the game's server list goes to the account center.
 */
public class ServerListResultListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		MofangAPI.getLoginDelegate().setServerList(data);
		IxbetroHelper.statStepOfStartUp(StepType.GetServerList);
		return "";
	}
}
