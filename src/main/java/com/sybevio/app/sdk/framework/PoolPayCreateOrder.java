/*
 * Creates a payment order by posting the product, amount, custom string and signed-in user id to
 * the given url, with the game and SDK short names from config. It reports one result to a
 * PoolPayOrderListener. An answer with code "0" yields an order with queryId and products. Any
 * other answer, a parse error or a network error yields onCreateOrderFailed with a "下单失败：" prefix.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import com.poolsdk.okhttpp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the order on the PoolSdk server; code "0" answers with its queryId.
 */
public class PoolPayCreateOrder {
    private final PoolPayInfo payInfo;
    /**
     * The verified user id, sent as openId.
     */
    private final String sdkUserId;
    private final String url;

    public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkUserId, String url) {
        this.payInfo = payInfo;
        this.sdkUserId = sdkUserId;
        this.url = url;
    }

    public void createOrder(Activity activity, final PoolPayOrderListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("gameSimpleName", PoolSdkConfig.getConfigByKey("gamesimplename"));
            json.put("sdkSimpleName", PoolSdkConfig.getConfigByKey("sdksimplename"));
            json.put("openId", sdkUserId);
            json.put("productId", payInfo.getProductID());
            json.put("productName", payInfo.getProductName());
            json.put("amount", payInfo.getAmount());
            json.put("custom", payInfo.getCustom());
            OkHttpClientManager.getInstance().post(url, json.toString(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onResponse(String body) {
                    JSONObject result;
                    try {
                        result = new JSONObject(body);
                    } catch (JSONException e) {
                        listener.onCreateOrderFailed("下单失败：" + e.getMessage());
                        return;
                    }
                    // A missing or nonzero code fails with the server's msg appended: code 2 with
                    // msg "x" reports 下单失败：x.
                    if (!"0".equals(result.optString("code"))) {
                        listener.onCreateOrderFailed("下单失败：" + result.optString("msg"));
                        return;
                    }
                    PoolPayOrderInfo order = new PoolPayOrderInfo();
                    order.setQueryId(result.optString("queryId"));
                    // Missing fields become empty strings through optString.
                    order.setProducts(result.optString("products"));
                    listener.onCreateOrderSuccess(order);
                }

                @Override
                public void onError(Request request, Exception e) {
                    listener.onCreateOrderFailed("下单失败：" + e.getMessage());
                }
            });
        } catch (Exception e) {
            // Covers JSON building errors and a malformed url, which post throws before any
            // request starts.
            listener.onCreateOrderFailed("下单失败：" + e.getMessage());
        }
    }
}
