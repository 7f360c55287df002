package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

/** Stand-in for HMS JOS's JosAppsClient: the game service's init, which succeeds at once. */
public class JosAppsClient {
    public Task<Void> init(AppParams params) {
        return Task.success(null);
    }
}
