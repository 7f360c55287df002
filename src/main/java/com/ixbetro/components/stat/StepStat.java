/*
 * Reports start-up progress to the stat server and keeps, in the "StepStat" SharedPreferences
 * file, the highest step the server answered 200 for, per uuid/gameKey/qdKey/version. save and
 * saveSync both go through post(), whose HttpConnection callback updates the stored value and then
 * releases the optional latch. saveSync blocks on that latch for at most 30 seconds. getSavedStep
 * reads the stored value.
 */
package com.ixbetro.components.stat;

import android.content.Context;

import com.ixbetro.util.HttpConnection;

import org.apache.http.message.BasicNameValuePair;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start-up steps the player has reached, sent to the stat server; the last step the server
 * took is kept per device, game, channel and version.
 */
public class StepStat {

	/**
	 * These numbers are sent as "step" and stored; they rise in start-up order, so the Math.max in
	 * post keeps the furthest step reached.
	 */
	public enum StepType {
		CloseLogo(1), GetServerList(2), CloseGroupNotices(3), SdkLogin(4), SelectServer(5),
		BridgeLogin(6), BridgeLoginSuccess(7), EnterGame(8);

		private final int value;

		StepType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private static final String PREFERENCES = "StepStat";

	/**
	 * Joined with underscores, e.g. "abc_g1_q2_1.0".
	 */
	private static String key(String uuid, String gameKey, String qdKey, String version) {
		return uuid + "_" + gameKey + "_" + qdKey + "_" + version;
	}

	public static int getSavedStep(Context context, String uuid, String gameKey, String qdKey, String version) {
		// 0 when nothing was stored, which is below every StepType value.
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(key(uuid, gameKey, qdKey, version), 0);
	}

	/** Posts the step off the calling thread; a 200 keeps it. */
	public static void save(String url, Context context, String uuid, String gameKey, String qdKey, String version, StepType type, String resVersion) {
		post(url, context, uuid, gameKey, qdKey, version, type, resVersion, null);
	}

	/** The same, returning when the server has answered. */
	public static void saveSync(String url, Context context, String uuid, String gameKey, String qdKey, String version, StepType type, String resVersion) {
		CountDownLatch done = new CountDownLatch(1);
		post(url, context, uuid, gameKey, qdKey, version, type, resVersion, done);
		try {
			// Returns on the callback or after 30 seconds; a timeout returns silently, with the
			// outcome unknown.
			done.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it.
			Thread.currentThread().interrupt();
		}
	}

	private static void post(String url, final Context context, final String uuid, final String gameKey, final String qdKey, final String version,
			final StepType type, String resVersion, final CountDownLatch done) {
		List<BasicNameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("uuid", uuid));
		params.add(new BasicNameValuePair("gameKey", gameKey));
		params.add(new BasicNameValuePair("qdKey", qdKey));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("step", String.valueOf(type.getValue())));
		// resVersion is sent but is not part of the stored key.
		params.add(new BasicNameValuePair("resVersion", resVersion));
		HttpConnection.create(url + "/stat/step", params, new HttpConnection.CallbackListener() {
			@Override
			public void callBack(int state, String json) {
				if (state == HttpURLConnection.HTTP_OK) {
					// Read and write share the class lock, so two callbacks cannot both read the
					// old value and let the lower step overwrite the higher.
					synchronized (StepStat.class) {
						String key = key(uuid, gameKey, qdKey, version);
						int saved = getSavedStep(context, uuid, gameKey, qdKey, version);
						// Never lowers the stored step: with 5 saved and CloseGroupNotices (3)
						// answered, 5 stays.
						context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(key, Math.max(saved, type.getValue())).commit();
					}
				}
				// Released whatever the state, so saveSync also returns after a failed post.
				if (done != null) {
					done.countDown();
				}
			}
		}).exec(false);
	}
}
