package com.mofang.api;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * Stand-in for the Mofang account SDK's login delegate: signs a stand-in account in at once, with
 * a token the stand-in bridge server verifies; keeps the game's server list.
 */
public class LoginDelegate {

    public static final String ACCOUNT = "mf10001";

    public interface LoginCallback {
        void onLoginSuccess(Map<String, String> loginParams);

        void onLoginFailed(String msg);
    }

    private final Map<String, String> loginParams = new HashMap<>();
    private JSONArray serverList = new JSONArray();
    private int selectServerId;

    public void setSelectServerId(int serverId) {
        selectServerId = serverId;
    }

    /** Empty until a login. */
    public synchronized Map<String, String> loginParams() {
        return new HashMap<>(loginParams);
    }

    public void login(Activity activity, LoginCallback callback) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        synchronized (this) {
            loginParams.clear();
            loginParams.put("uid", ACCOUNT);
            loginParams.put("time", time);
            loginParams.put("token", StandInServer.token(ACCOUNT, time));
        }
        if (callback != null) {
            callback.onLoginSuccess(loginParams());
        }
    }

    public synchronized void logout() {
        loginParams.clear();
    }

    /** A JSON array of servers, each with "serverId" and "isOpenStat". */
    public synchronized void setServerList(String json) {
        try {
            serverList = new JSONArray(json);
        } catch (JSONException e) {
            serverList = new JSONArray();
        }
    }

    /** The server of that id from the list, an empty object when unknown. */
    public synchronized JSONObject getSelectServerInfo(int serverId) {
        for (int i = 0; i < serverList.length(); i++) {
            JSONObject server = serverList.optJSONObject(i);
            if (server != null && server.optInt("serverId", -1) == serverId) {
                return server;
            }
        }
        return new JSONObject();
    }
}
