package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

/**
 * 结束录音: the recording's name goes to the game, to send to the server.
 */
public class RecorderEndListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		if (IxbetroHelper.recorderInstance != null) {
			IxbetroHelper.recorderInstance.stop();
			IxbetroCom.callGameFunction(ToCallGame.RecorderSend2Server.getValue(), IxbetroHelper.recorderInstance.getFile().getName());
		}
		return "";
	}
}
