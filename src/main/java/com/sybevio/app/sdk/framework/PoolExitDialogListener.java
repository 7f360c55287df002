package com.sybevio.app.sdk.framework;

public interface PoolExitDialogListener {
    /** code 1: exit, -1: stay. */
    void onDialogResult(int code, String msg);
}
