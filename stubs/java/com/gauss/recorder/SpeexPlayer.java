package com.gauss.recorder;

import java.io.File;
import java.io.FileInputStream;

/**
 * Stand-in for the Speex voice player, a device (Speex decoder and speaker): it reads its file one
 * frame every 20 ms, as the speaker would play it, then runs onEnd unless stopped first.
 */
public class SpeexPlayer {

	public static final int FRAME = 20;

	private final File file;
	private final Runnable onEnd;
	private volatile boolean playing;

	public SpeexPlayer(File file, Runnable onEnd) {
		this.file = file;
		this.onEnd = onEnd;
	}

	public void play() {
		playing = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					FileInputStream in = new FileInputStream(file);
					byte[] frame = new byte[FRAME];
					while (playing && in.read(frame) > 0) {
						Thread.sleep(20);
					}
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (playing) {
					playing = false;
					onEnd.run();
				}
			}
		}).start();
	}

	public void stop() {
		playing = false;
	}
}
