package com.huawei.hms.iap.util;

import android.content.Intent;

/** Stand-in for HMS IAP's IapClientHelper: the return code in a billing screen's result. */
public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? -1 : data.getIntExtra("returnCode", -1);
    }
}
