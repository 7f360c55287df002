package com.sybevio.app.sdk.framework;

public class PoolReport {
    /** The openid the login check verified. */
    public static String open_id = "";
}
