/*
 * Requests runtime permissions under one fixed request code. It calls the stored callback only
 * when every result for that code is granted. A denial, another code or an empty result (an
 * interrupted request) leaves the callback uncalled.
 */
package com.ixbetro.shell.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for permissions; the registered callback hears when all are granted.
 */
public class PermissionUtil {

	public static final int REQUEST_CODE = 10086;
	/**
	 * One static callback is shared; setting a new one replaces the previous one.
	 */
	private static PermissionCallBack permissionCallBack;

	public interface PermissionCallBack {
		void onSuccess();
	}

	public static void setPermissionCallBack(PermissionCallBack callBack) {
		permissionCallBack = callBack;
	}

	public static void checkPermissions(Activity activity, String[] permissions) {
		activity.requestPermissions(permissions, REQUEST_CODE);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != REQUEST_CODE || grantResults.length == 0) {
			return;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		if (permissionCallBack != null) {
			permissionCallBack.onSuccess();
		}
	}
}
