package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
    /** custom: the game's custom string of the payment. */
    void onPayFailed(String custom, String msg);
}
