/*
 * Stops and throws away the recording in progress. The recorder is stopped, its file deleted, and
 * the shared recorderInstance cleared, so a later resend sends nothing.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

/**
 * 取消录音: the recording is dropped.
 */
public class RecorderCancelListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		if (IxbetroHelper.recorderInstance != null) {
			IxbetroHelper.recorderInstance.stop();
			IxbetroHelper.recorderInstance.getFile().delete();
			IxbetroHelper.recorderInstance = null;
		}
		return "";
	}
}
