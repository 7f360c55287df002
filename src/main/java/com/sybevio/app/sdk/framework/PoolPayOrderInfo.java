/*
 * Result of a created order: queryId and products as the server returned them, or empty when the
 * answer lacked them.
 */
package com.sybevio.app.sdk.framework;

public class PoolPayOrderInfo {
    private String queryId;
    private String products;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
