package com.huawei.hms.support.hwid.result;

/** Stand-in for HMS's AuthHuaweiId: the signed-in Huawei account. */
public class AuthHuaweiId {
    private final String openId;

    public AuthHuaweiId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
