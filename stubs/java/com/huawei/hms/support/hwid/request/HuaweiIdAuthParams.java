package com.huawei.hms.support.hwid.request;

/** Stand-in for HMS's HuaweiIdAuthParams: what a Huawei ID sign-in asks for. */
public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams();
}
