/*
 * Opens a URL from the game in WebViewActivity, rewriting assets paths to the Android asset
 * scheme, and returns "" at once.
 */
package com.ixbetro.shell.listener.impl;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.ixbetro.shell.BaseActivity;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.WebViewActivity;
import com.ixbetro.shell.listener.IToCallListener;

public class OpenWebViewListener implements IToCallListener {
	private BaseActivity context;
	
	/**
	 * context both records the open-web flag and is the Context that starts WebViewActivity.
	 */
	public OpenWebViewListener(BaseActivity context) {
		this.context = context;
	}
	
	@SuppressLint("SdCardPath")
	@Override
	public String toCall(String data) {
		if(!data.startsWith("http:") && data.startsWith("assets")){
			data = data.substring(data.indexOf("/") + 1);
			data = "file:///android_asset/" + data;
		}
		
		context.setOpenWeb(true);
		final Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", data);
		IxbetroHelper.getHandler().post(new Runnable() {
			public void run() {
				context.startActivity(intent);
			}
		});
		return "";
	}

}
