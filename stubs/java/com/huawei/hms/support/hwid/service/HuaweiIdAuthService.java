package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for HMS's HuaweiIdAuthService: the Huawei ID sign-in screen's intent (its result
 * carries the account, see HuaweiIdAuthManager) and sign-out, which completes at once.
 */
public class HuaweiIdAuthService {
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public Task<Void> signOut() {
        return Task.success(null);
    }
}
