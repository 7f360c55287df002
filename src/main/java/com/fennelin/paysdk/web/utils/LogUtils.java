package com.fennelin.paysdk.web.utils;

import android.util.Log;

/**
 * The pay SDK's debug log.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
