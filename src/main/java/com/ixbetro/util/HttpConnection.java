/*
 * Sends a URL-encoded form POST on a new thread and hands the response code and body to a
 * callback. create only stores the url, pairs and listener. exec builds the form, posts it, reads
 * the body and calls back once, either posted to the main looper or run on the worker thread.
 */
package com.ixbetro.util;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Form POST off the calling thread; the callback gets the HTTP code and body, or -1 when the
 * server cannot be reached.
 */
public class HttpConnection {

	public interface CallbackListener {
		void callBack(int state, String json);
	}

	private final String url;
	private final List<BasicNameValuePair> params;
	private final CallbackListener listener;

	private HttpConnection(String url, List<BasicNameValuePair> params, CallbackListener listener) {
		this.url = url;
		this.params = params;
		this.listener = listener;
	}

	public static HttpConnection create(String url, List<BasicNameValuePair> params, CallbackListener listener) {
		return new HttpConnection(url, params, listener);
	}

	/**
	 * onMainThread delivers the callback on the main thread, else on the worker thread.
	 */
	public void exec(final boolean onMainThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays -1 if anything throws before a response code is read, so the callback then
				// gets -1 and an empty body.
				int code = -1;
				String body = "";
				try {
					StringBuilder form = new StringBuilder();
					// Pairs are joined with & in list order: name a with value x y encodes to
					// a=x+y. A null value is sent as an empty one.
					for (BasicNameValuePair pair : params) {
						if (form.length() > 0) {
							form.append('&');
						}
						form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
								.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					// Codes below 400 read the normal stream and others the error stream. The
					// error stream may be null, which leaves the body empty.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					if (in != null) {
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						int n;
						while ((n = in.read(buf)) > 0) {
							bytes.write(buf, 0, n);
						}
						in.close();
						body = bytes.toString("UTF-8");
					}
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int state = code;
				final String json = body;
				Runnable back = new Runnable() {
					@Override
					public void run() {
						listener.callBack(state, json);
					}
				};
				if (onMainThread) {
					new Handler(Looper.getMainLooper()).post(back);
				} else {
					back.run();
				}
			}
		}).start();
	}

}
