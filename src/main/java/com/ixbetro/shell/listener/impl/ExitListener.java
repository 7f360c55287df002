/*
 * Forwards the game's exit request to IxbetroHelper.showExitDialog with no arguments and answers
 * "".
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 退出游戏
 */
public class ExitListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.showExitDialog();
		return "";
	}
}
