/*
 * Loads the Intent's "url" extra into the layout's WebView; the plain WebViewClient keeps followed
 * links inside this WebView rather than an outside browser.
 */
package com.ixbetro.shell;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbetro.push.service.R;

/**
 * Shows the page of the "url" extra.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		WebView webView = findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
