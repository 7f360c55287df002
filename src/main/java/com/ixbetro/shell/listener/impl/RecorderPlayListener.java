/*
 * Plays a stored recording by name and reports error, start and end to the game. Any player
 * already in IxbetroHelper.speexPlayer is stopped before it is replaced.
 */
package com.ixbetro.shell.listener.impl;

import com.gauss.recorder.SpeexPlayer;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;

import java.io.File;

/**
 * 播放录音: data is a recording's name under getExtStoragePath().
 */
public class RecorderPlayListener implements IToCallListener {
	@Override
	public String toCall(final String data) {
		File file = new File(IxbetroHelper.getExtStoragePath(), data);
		// A missing name fails here and gets RecorderPlayError with no playback. So does an empty
		// name, which resolves to the storage directory itself, not a file.
		if (!file.isFile()) {
			IxbetroCom.callGameFunction(ToCallGame.RecorderPlayError.getValue(), data);
			return "";
		}
		if (IxbetroHelper.speexPlayer != null) {
			IxbetroHelper.speexPlayer.stop();
		}
		IxbetroHelper.speexPlayer = new SpeexPlayer(file, new Runnable() {
			@Override
			public void run() {
				// The end notice goes through sendToMainThread instead of being sent straight from
				// the player's callback.
				IxbetroHelper.sendToMainThread(new Runnable() {
					@Override
					public void run() {
						IxbetroCom.callGameFunction(ToCallGame.RecorderPlayEnd.getValue(), data);
					}
				});
			}
		});
		IxbetroHelper.speexPlayer.play();
		IxbetroCom.callGameFunction(ToCallGame.RecorderPlayStart.getValue(), data);
		return "";
	}
}
