/*
 * Starts a recording into the external storage directory and keeps the recorder in
 * IxbetroHelper.recorderInstance, where end, cancel and resend find it.
 */
package com.ixbetro.shell.listener.impl;

import com.gauss.recorder.SpeexRecorder;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

import java.io.File;

/**
 * 开始录音: records to a new file under getExtStoragePath().
 */
public class RecorderStartListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		File dir = new File(IxbetroHelper.getExtStoragePath());
		dir.mkdirs();
		// Millisecond time in the name keeps recordings made at different moments apart.
		IxbetroHelper.recorderInstance = new SpeexRecorder(new File(dir, "recorder_" + System.currentTimeMillis() + ".spx"));
		IxbetroHelper.recorderInstance.start();
		return "";
	}
}
