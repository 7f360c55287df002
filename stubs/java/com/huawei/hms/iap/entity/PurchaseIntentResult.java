package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for HMS IAP's PurchaseIntentResult: the cashier to open and the payment data (requestId). */
public class PurchaseIntentResult {
    private final Status status;
    private final String paymentData;

    public PurchaseIntentResult(Status status, String paymentData) {
        this.status = status;
        this.paymentData = paymentData;
    }

    public Status getStatus() {
        return status;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public int getReturnCode() {
        return status.getStatusCode();
    }

    public String getPaymentSignature() {
        return "";
    }
}
