package com.ixbetro.components.update;

import com.ixbetro.components.R;
import com.ixbetro.shell.Config;
import com.ixbetro.shell.GameApplication;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.util.HttpConnection;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the resource version on the update server and downloads a newer one.
 * States: 0 idle, 1 checking, 2 waiting for the player, 3 downloading.
 */
public class UpdateServiceChecker {

	private static UpdateServiceChecker instance;
	private volatile int state = 0;
	private JSONObject update;

	public static synchronized UpdateServiceChecker getInstance() {
		if (instance == null) {
			instance = new UpdateServiceChecker();
		}
		return instance;
	}

	public int getServiceState() {
		return state;
	}

	/** Stops a check or download; its answer is then dropped. */
	public void disconnect() {
		state = 0;
	}

	/** The update the last check offered, as the server told it. */
	public String getUpdate() {
		return update == null ? "" : update.toString();
	}

	/** Asks the update server for its resource version: newer than ours is offered to the player. */
	public void check(String serverId) {
		state = 1;
		List<BasicNameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("serverId", serverId));
		params.add(new BasicNameValuePair("version", IxbetroHelper.getVersion()));
		params.add(new BasicNameValuePair("resVersion", IxbetroHelper.resVersion));
		HttpConnection.create(Config.instance().Service_Url + "/update/check", params, new HttpConnection.CallbackListener() {
			@Override
			public void callBack(int code, String json) {
				if (state != 1) {
					return;
				}
				try {
					if (code != HttpURLConnection.HTTP_OK) {
						throw new JSONException("update server answered " + code);
					}
					JSONObject answer = new JSONObject(json);
					if (isNewer(answer.getString("resVersion"), IxbetroHelper.resVersion)) {
						update = answer;
						state = 2;
						IxbetroCom.callGameFunction(ToCallGame.ShowVersionUpdateDlg.getValue(), json);
					} else {
						update = null;
						state = 0;
						IxbetroCom.callGameFunction(ToCallGame.EndCheckUpdate.getValue(), "");
					}
				} catch (JSONException e) {
					fail(R.string.netConnectFailed);
				}
			}
		}).exec(true);
	}

	/** Downloads the offered update under getExtStoragePath(), telling the game its progress. */
	public synchronized void download() {
		if (state != 2) {
			return;
		}
		final JSONObject offer = update;
		state = 3;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = offer.getString("url");
					int size = offer.optInt("size", 1);
					File dir = new File(IxbetroHelper.getExtStoragePath());
					dir.mkdirs();
					File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
					MessageDigest md5 = MessageDigest.getInstance("MD5");
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					int n, done = 0, percent = -1;
					while (state == 3 && (n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						md5.update(buf, 0, n);
						done += n;
						if (done * 100L / size != percent) {
							percent = (int) (done * 100L / size);
							tell(ToCallGame.UpdateProgress.getValue(), String.valueOf(percent));
						}
					}
					in.close();
					out.close();
					if (state != 3) {
						file.delete();
					} else if (!String.format("%032x", new BigInteger(1, md5.digest())).equals(offer.getString("md5"))) {
						file.delete();
						fail(R.string.downloadError);
					} else {
						IxbetroHelper.resVersion = offer.getString("resVersion");
						update = null;
						state = 0;
						tell(ToCallGame.EndCheckUpdate.getValue(), "");
					}
				} catch (Exception e) {
					fail(R.string.netConnectFailed);
				}
			}
		}).start();
	}

	private void fail(int reason) {
		update = null;
		state = 0;
		tell(ToCallGame.DownloadError.getValue(), GameApplication.getContext().getString(reason));
	}

	/** The game is told on the main thread, as the shell's other calls are. */
	private static void tell(final String func, final String data) {
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				IxbetroCom.callGameFunction(func, data);
			}
		});
	}

	/** Dotted versions compared part by part; none yet (null) is older than any. */
	private static boolean isNewer(String offered, String local) {
		if (local == null) {
			return true;
		}
		String[] a = offered.split("\\."), b = local.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
