package com.fennelin.paysdk.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Starts the H5 pay page in WebPayActivity. As the one instance, it keeps the Handler of the pay
 * in progress, which WebPayActivity tells the result: what 0 on success, what 1 with errorCode and
 * errorMessage on failure.
 */
public class WebStarter {
    private static WebStarter instance;
    Handler handler;

    public static synchronized WebStarter getInstance() {
        if (instance == null) {
            instance = new WebStarter();
        }
        return instance;
    }

    /**
     * Opens the page at the manifest meta-data FENNELIN_PAY_URL, landscape for layoutType "land",
     * else portrait. The address carries every pay param but "key" as a query parameter, and
     * sign = lower-case hex MD5 of "k1=v1&k2=v2&..." (those params sorted by name, values as they
     * are, not encoded) followed directly by the key.
     */
    public void webPay(Activity activity, Map<String, String> payParams, Handler handler) {
        this.handler = handler;
        try {
            String page = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("FENNELIN_PAY_URL");
            Uri.Builder url = Uri.parse(page).buildUpon();
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<String, String>(payParams).entrySet()) {
                if (!e.getKey().equals("key")) {
                    url.appendQueryParameter(e.getKey(), e.getValue());
                    signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((signed + payParams.get("key")).getBytes("UTF-8"))) {
                sign.append(String.format("%02x", b & 0xff));
            }
            url.appendQueryParameter("sign", sign.toString());
            Intent intent = new Intent(activity, WebPayActivity.class);
            intent.putExtra("url", url.toString());
            intent.putExtra("redirectUrl", payParams.get("redirectUrl"));
            intent.putExtra("layoutType", payParams.get("layoutType"));
            activity.startActivity(intent);
        } catch (Exception e) {
            // our own package, MD5 and UTF-8 are always there
            throw new IllegalStateException(e);
        }
    }
}
