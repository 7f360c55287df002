package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS IAP's IapClient, Huawei's in-app billing (cashier and owned purchases). The
 * cashier decides at once: the intent that opens it carries the result it gives back, so the
 * caller forwards that intent to onActivityResult. It answers unpaid (cancelled, return code
 * 60000) unless a test has called setPaid(true); then it answers code 0 with the purchase data
 * (orderId, productId, developerPayload, purchaseToken) and a signature, and the purchase stays
 * owned until it is consumed. One store for the app, shared by all clients.
 */
public class IapClient {
    private static boolean paid;
    private static int purchases;
    /** Owned purchases: {data, signature, purchaseToken}. */
    private static final List<String[]> owned = new ArrayList<String[]>();

    /** Tests only: the cashier answers paid (true) or cancelled (false). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Tests only: unpaid again, nothing owned. */
    public static synchronized void reset() {
        paid = false;
        owned.clear();
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return cashier(req.getProductId(), req.getDeveloperPayload());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return cashier(req.getProductId(), req.getDeveloperPayload());
    }

    private static synchronized Task<PurchaseIntentResult> cashier(String productId, String payload) {
        int n = ++purchases;
        Intent cashier = new Intent("com.huawei.hms.iap.CASHIER");
        if (paid) {
            String data;
            try {
                data = new JSONObject().put("orderId", "HW" + n).put("productId", productId)
                        .put("developerPayload", payload).put("purchaseToken", "token" + n).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.add(new String[]{data, "sign" + n, "token" + n});
            cashier.putExtra("returnCode", 0).putExtra("inAppPurchaseData", data).putExtra("inAppDataSignature", "sign" + n);
        } else {
            cashier.putExtra("returnCode", 60000);
        }
        return Task.success(new PurchaseIntentResult(new Status(0, cashier), "{\"requestId\":\"R" + n + "\"}"));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", -1), data.getStringExtra("inAppPurchaseData"),
                data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        List<String> data = new ArrayList<String>();
        List<String> signatures = new ArrayList<String>();
        synchronized (IapClient.class) {
            for (String[] purchase : owned) {
                data.add(purchase[0]);
                signatures.add(purchase[1]);
            }
        }
        return Task.success(new OwnedPurchasesResult(data, signatures));
    }

    /** What IapRequestHelper.consumeOwnedPurchase asks of the client: the purchase is no longer owned. */
    public void consumeOwnedPurchase(String purchaseToken) {
        synchronized (IapClient.class) {
            for (int i = owned.size() - 1; i >= 0; i--) {
                if (owned.get(i)[2].equals(purchaseToken)) {
                    owned.remove(i);
                }
            }
        }
    }
}
