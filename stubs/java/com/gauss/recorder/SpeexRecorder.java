package com.gauss.recorder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for the Speex voice recorder, a device (microphone and Speex encoder): while recording
 * it writes one stand-in frame every 20 ms to its file, as the encoder would write its frames.
 */
public class SpeexRecorder {

	private final File file;
	private volatile boolean recording;
	private Thread thread;

	public SpeexRecorder(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public void start() {
		recording = true;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileOutputStream out = new FileOutputStream(file);
					do {
						out.write(new byte[SpeexPlayer.FRAME]);
						Thread.sleep(20);
					} while (recording);
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	/** Stops recording; the file is complete when this returns. */
	public void stop() {
		recording = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
