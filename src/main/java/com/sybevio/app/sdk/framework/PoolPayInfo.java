/*
 * Game-supplied description of one purchase, with every field a string. PoolPayCreateOrder sends
 * all four fields to the order server.
 */
package com.sybevio.app.sdk.framework;

public class PoolPayInfo {
    private String productID;
    /**
     * Sent as a string; no unit or format is checked here.
     */
    private String amount;
    private String productName;
    private String custom;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
