package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * Stand-in for HMS's HuaweiIdAuthManager (Huawei ID sign-in). The sign-in screen's result intent
 * carries the signed-in account under EXTRA_ACCOUNT; without one the sign-in failed (cancelled).
 */
public class HuaweiIdAuthManager {
    public static final String EXTRA_ACCOUNT = "account";

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String account = data.getStringExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Task.failure(new ApiException(new Status(2012, null)));
        }
        return Task.success(new AuthHuaweiId(account));
    }
}
