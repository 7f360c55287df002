package com.poolsdk.okhttpp;

/**
 * Stand-in for OkHttp's Request as repackaged in the PoolSdk (com.poolsdk.okhttpp): the request a
 * failed call was for, holding its url.
 */
public class Request {
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    @Override
    public String toString() {
        return "Request{url=" + url + "}";
    }
}
