/*
 * Checks a channel login against the server at the "loginurl" config entry and turns the answer
 * into one listener call. startCheck sends the info's short names, openId, timestamp and token as
 * JSON. A verified answer updates PoolReport.open_id, the proxy's shared sdkUserId and the info's
 * openId, in that order, before onLoginSuccess.
 */
package com.sybevio.app.sdk.framework;

import com.poolsdk.okhttpp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a channel login to the login-check server. Code "0" is a verified login: its openid
 * becomes PoolReport.open_id and the proxy's sdkUserId.
 */
public class PoolLoginChecker {
    private final PoolLoginInfo info;
    private final PoolLoginListener listener;

    public PoolLoginChecker(PoolLoginInfo info, PoolLoginListener listener) {
        this.info = info;
        this.listener = listener;
    }

    public void startCheck() {
        try {
            JSONObject json = new JSONObject();
            json.put("gameSimpleName", info.getGameSimpleName());
            json.put("sdkSimpleName", info.getSdkSimpleName());
            json.put("openId", info.getOpenId());
            json.put("timestamp", info.getTimestamp());
            json.put("token", info.getToken());
            OkHttpClientManager.getInstance().post(PoolSdkConfig.getConfigByKey("loginurl"), json.toString(),
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onResponse(String body) {
                            JSONObject result;
                            try {
                                // A body that is not a JSON object fails the login with the parse
                                // message.
                                result = new JSONObject(body);
                            } catch (JSONException e) {
                                listener.onLoginFailed("登录校验失败：" + e.getMessage());
                                return;
                            }
                            // code is compared as a string, so a numeric 0 also matches because
                            // optString renders it as "0". A missing code gives "" and fails with
                            // the server's msg, which may be empty.
                            if (!"0".equals(result.optString("code"))) {
                                listener.onLoginFailed(result.optString("msg"));
                                return;
                            }
                            String openId = result.optString("openid");
                            PoolReport.open_id = openId;
                            PoolProxy.setSdkUserId(openId);
                            info.setOpenId(openId);
                            listener.onLoginSuccess(info);
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            listener.onLoginFailed("登录校验失败：" + e.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches JSON building errors and a malformed loginurl, which post throws before any
            // request starts.
            listener.onLoginFailed("登录校验失败：" + e.getMessage());
        }
    }
}
