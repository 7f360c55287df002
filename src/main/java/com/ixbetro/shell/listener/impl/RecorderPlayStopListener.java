/*
 * Stops the current player, if one exists, and leaves it referenced in IxbetroHelper.speexPlayer.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 停止播放
 */
public class RecorderPlayStopListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		if (IxbetroHelper.speexPlayer != null) {
			IxbetroHelper.speexPlayer.stop();
		}
		return "";
	}
}
