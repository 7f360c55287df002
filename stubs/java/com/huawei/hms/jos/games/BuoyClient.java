package com.huawei.hms.jos.games;

/** Stand-in for HMS's BuoyClient: the game service's floating buoy, shown or hidden. */
public class BuoyClient {
    private boolean showing;

    public void showFloatWindow() {
        showing = true;
    }

    public void hideFloatWindow() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
