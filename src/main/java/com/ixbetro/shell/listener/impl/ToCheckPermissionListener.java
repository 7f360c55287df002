/*
 * Answers the game synchronously, as a string, whether the app holds the phone-state and
 * external-storage permissions.
 */
package com.ixbetro.shell.listener.impl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

public class ToCheckPermissionListener implements IToCallListener
{
    @Override public String toCall(String data)
    {
        Log.e("PermissionUtil", "判断权限！！");
        // "true" only when the permissions RequestPermissionListener asks for are all granted.
        String[] persimionList = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : persimionList) {
            // Stops at the first permission not granted, so one missing permission is enough for
            // "false"; data is never read.
            if (IxbetroHelper.getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return String.valueOf(false);
            }
        }
        return String.valueOf(true);
    }
}
