/*
 * Writes the game's data at info level under the tag "Game" and answers "".
 */
package com.ixbetro.shell.listener.impl;

import android.util.Log;

import com.ixbetro.shell.listener.IToCallListener;

/**
 * 日志系统: the game's log line.
 */
public class LoggerListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		Log.i("Game", data);
		return "";
	}
}
