package com.ixbetro.shell.listener.impl;

import android.util.Log;

import com.ixbetro.shell.listener.IToCallListener;

public class ToCheckPermissionListener implements IToCallListener
{
    @Override public String toCall(String data)
    {
        Log.e("PermissionUtil", "判断权限！！");
        // Always returns "true", whatever data is.
        return String.valueOf(true);
    }
}
