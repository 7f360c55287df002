/*
 * Hands the game's account-switch call to IxbetroHelper.changeAccount and answers "".
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 切换账号
 */
public class ChangeAccountListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.changeAccount();
		return "";
	}
}
