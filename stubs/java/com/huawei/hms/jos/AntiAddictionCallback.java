package com.huawei.hms.jos;

/** Stand-in for HMS JOS's AntiAddictionCallback: the game must end (play time is up). */
public interface AntiAddictionCallback {
    void onExit();
}
