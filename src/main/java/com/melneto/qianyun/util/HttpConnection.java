package com.melneto.qianyun.util;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Form POST of report pairs, through the shell's HttpConnection, which holds the same contract.
 */
public class HttpConnection {

	public interface CallbackListener {
		void callBack(int code, String result);
	}

	private final com.ixbetro.util.HttpConnection connection;

	private HttpConnection(String url, List<Pair> pairs, final CallbackListener listener) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		for (Pair pair : pairs) {
			params.add(new BasicNameValuePair(pair.getName(), pair.getValue()));
		}
		connection = com.ixbetro.util.HttpConnection.create(url, params, new com.ixbetro.util.HttpConnection.CallbackListener() {
			@Override
			public void callBack(int code, String result) {
				listener.callBack(code, result);
			}
		});
	}

	public static HttpConnection create(String url, List<Pair> pairs, CallbackListener listener) {
		return new HttpConnection(url, pairs, listener);
	}

	/**
	 * Sends off the calling thread; onMainThread delivers the callback on the main thread, else on
	 * the worker thread.
	 */
	public void exec(boolean onMainThread) {
		connection.exec(onMainThread);
	}

}
