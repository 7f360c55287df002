/*
 * Sends the last recording's file name to the game again without touching the recorder. After a
 * cancel, recorderInstance is null and nothing is sent.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

/**
 * 重新发送录音: the last recording's name goes to the game again.
 */
public class RecorderResendListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		if (IxbetroHelper.recorderInstance != null) {
			IxbetroCom.callGameFunction(ToCallGame.RecorderSend2Server.getValue(), IxbetroHelper.recorderInstance.getFile().getName());
		}
		return "";
	}
}
