package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for HMS's Games: the floating buoy of an activity and the players client of an account. */
public class Games {
    private static final Map<Activity, BuoyClient> buoys = new WeakHashMap<Activity, BuoyClient>();

    public static synchronized BuoyClient getBuoyClient(Activity activity) {
        BuoyClient buoy = buoys.get(activity);
        if (buoy == null) {
            buoy = new BuoyClient();
            buoys.put(activity, buoy);
        }
        return buoy;
    }

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId huaweiId) {
        return new PlayersClient(huaweiId);
    }
}
