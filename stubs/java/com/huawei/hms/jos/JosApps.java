package com.huawei.hms.jos;

import android.app.Activity;

/** Stand-in for HMS JOS's JosApps: hands out the game-service and app-update clients. */
public class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
