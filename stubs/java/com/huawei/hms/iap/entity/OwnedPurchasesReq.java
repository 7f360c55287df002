package com.huawei.hms.iap.entity;

/** Stand-in for HMS IAP's OwnedPurchasesReq: which kind of owned purchases to list. */
public class OwnedPurchasesReq {
    private int priceType;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
