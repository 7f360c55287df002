/*
 * Posts a JSON string on a new thread per call and reports on the main looper. The body of a 200
 * answer goes to onResponse; anything else goes to onError with a Request built from the url. One
 * lazily created shared instance serves all callers, and it holds no state of its own.
 */
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.poolsdk.okhttpp.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON POSTs off the calling thread; the callback runs on the main thread.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager instance;

    public interface ResultCallback<T> {
        void onResponse(T response);

        void onError(Request request, Exception e);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * onResponse gets the body of a 200 answer; any other answer or a failure to connect goes to
     * onError. A malformed url throws here.
     */
    public void post(final String url, final String json, final ResultCallback<String> callback) throws IOException {
        // Parsing happens before the thread starts, so a malformed url reaches the caller as an
        // exception and neither callback runs.
        final URL target = new URL(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) target.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // Any code but 200, even another 2xx such as 201 or 204, becomes an
                    // IOException and so an onError.
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code);
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                    conn.disconnect();
                    body = bytes.toString("UTF-8");
                } catch (Exception e) {
                    error = e;
                }
                final String result = body;
                final Exception failure = error;
                // Both outcomes are posted to the main looper, so callbacks can touch UI state.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onResponse(result);
                        } else {
                            // onError gets a new Request built from the url, not the connection
                            // that failed.
                            callback.onError(new Request(url), failure);
                        }
                    }
                });
            }
        }).start();
    }
}
