package com.huawei.hms.iap;

import android.app.Activity;

/** Stand-in for HMS IAP's Iap: hands out the billing client (IapClient stand-in). */
public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
