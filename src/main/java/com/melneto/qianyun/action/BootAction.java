/*
 * Reports a boot event as name/value pairs: game channel, MAC address, device UUID, the fixed OS
 * tag "a", Build.MODEL and the game id. The pairs are posted to the URL in params[0]. When there
 * is no network, or the response code is anything other than HTTP 200, the same pairs go to
 * Actions.uploadDataFailed with the "/app/boot.do" path instead.
 */
package com.melneto.qianyun.action;

import android.content.Context;
import android.os.Build;

import com.melneto.qianyun.util.HttpConnection;
import com.melneto.qianyun.util.NetUtils;
import com.melneto.qianyun.util.Pair;
import com.ixbetro.util.DeviceUUID;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class BootAction implements IAction {

    @Override
    public void handler(final Context context, String gameQn, String gameId, String... params) {
        // Declared final so the callback below can hand the same list to uploadDataFailed.
        final List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(new Pair("GAME_QN", gameQn));
        pairs.add(new Pair("MAC", NetUtils.getLocalMacAddress(context)));
        pairs.add(new Pair("IMEI_OR_IDFA", DeviceUUID.obtain(context).getDeviceUUID()));
        pairs.add(new Pair("PHONE_OS", "a"));
        pairs.add(new Pair("MOBILE_TYPE", Build.MODEL));
        pairs.add(new Pair("GAME_ID", gameId));
        if (!NetUtils.checkNetWorkStatus(context)) {
            Actions.uploadDataFailed(context, pairs, "/app/boot.do");
            return;
        }
        // Reached only when online, so params[0] must be present here; offline calls never read
        // it.
        HttpConnection.create(params[0], pairs, new HttpConnection.CallbackListener() {
            @Override
            public void callBack(int code, String result) {
                if (code != HttpURLConnection.HTTP_OK) {
                    Actions.uploadDataFailed(context, pairs, "/app/boot.do");
                }
            }
        }).exec(false);
    }

}
