/*
 * Carries one H5 payment from the extras WebStarter put in the Intent (url, redirectUrl,
 * layoutType) through a WebView to a single Message. The WebViewClient's three callbacks and the
 * back key all end in result(), which fills the Message, sends it to the Handler stored on the
 * WebStarter instance and calls finish(). Once finish() has run, isFinishing() is true and later
 * calls return early.
 */
package com.fennelin.paysdk.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The H5 pay page in a WebView. Going to redirectUrl is success; a page that fails to load, or
 * leaving with back, is failure. The result goes once to WebStarter's Handler, then the screen closes.
 */
public class WebPayActivity extends Activity {
    private String redirectUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any layoutType other than exactly "land", including a missing extra, gives portrait.
        setRequestedOrientation("land".equals(getIntent().getStringExtra("layoutType"))
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        redirectUrl = getIntent().getStringExtra("redirectUrl");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match, so the redirect address with any added path or query counts as
                // success; other addresses return false and the WebView loads them itself.
                if (!url.startsWith(redirectUrl)) {
                    return false;
                }
                result(0, null, null);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Catches the redirect when its load starts without passing through
                // shouldOverrideUrlLoading; a second report for the same load is dropped by
                // result().
                if (url.startsWith(redirectUrl)) {
                    result(0, null, null);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The int code is sent as its decimal string, next to the WebView's own
                // description.
                result(1, String.valueOf(errorCode), description);
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back does not call super or navigate inside the page; it reports failure with code "-1",
        // and result() closes the screen.
        result(1, "-1", "用户取消支付");
    }

    private void result(int what, String errorCode, String errorMessage) {
        if (isFinishing()) {
            return;
        }
        // what 0 carries no data; what 1 carries the two strings in the message's Bundle.
        Message msg = WebStarter.getInstance().handler.obtainMessage(what);
        if (what == 1) {
            msg.getData().putString("errorCode", errorCode);
            msg.getData().putString("errorMessage", errorMessage);
        }
        msg.sendToTarget();
        finish();
    }
}
