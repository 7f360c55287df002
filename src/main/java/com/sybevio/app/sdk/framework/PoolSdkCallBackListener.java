/*
 * Single-method callback that takes an integer code and a message from the SDK.
 */
package com.sybevio.app.sdk.framework;

public interface PoolSdkCallBackListener {
    /** code 11: init succeeded. */
    void poolSdkCallBack(int code, String msg);
}
