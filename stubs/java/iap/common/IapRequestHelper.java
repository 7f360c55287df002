package iap.common;

import android.app.Activity;
import android.content.IntentSender;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.api.client.Status;

/**
 * Stand-in for iap.common.IapRequestHelper, the helper from Huawei's IAP sample: opens a billing
 * screen and consumes an owned purchase through the IapClient stand-in.
 */
public class IapRequestHelper {
    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        client.consumeOwnedPurchase(purchaseToken);
    }
}
