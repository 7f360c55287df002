/*
 * Answers the game with IxbetroHelper.getVersion(), the same value GetConfigListener puts under
 * "version".
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 获取客户端版本号
 */
public class GetVersionListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		return IxbetroHelper.getVersion();
	}
}
