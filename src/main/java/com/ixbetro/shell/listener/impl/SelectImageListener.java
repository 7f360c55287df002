package com.ixbetro.shell.listener.impl;

import android.app.Activity;
import android.content.Intent;

import com.ixbetro.shell.listener.IToCallListener;

// Skeleton: part D (shell calls) fills it in.
public class SelectImageListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		return "";
	}

	public static void onImagePicked(Activity activity, int resultCode, Intent data) {
	}
}
