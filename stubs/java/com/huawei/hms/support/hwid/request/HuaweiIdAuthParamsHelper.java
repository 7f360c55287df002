package com.huawei.hms.support.hwid.request;

/** Stand-in for HMS's HuaweiIdAuthParamsHelper: builds sign-in params. */
public class HuaweiIdAuthParamsHelper {
    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    /**
     * This stub ignores the constructor's params and setAuthorizationCode and always returns new,
     * empty params. In HMS, the built params keep the base params and ask for an authorization
     * code.
     */
    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams();
    }
}
