/*
 * Mutable holder of one channel login. createLoginInfo fills the game and SDK short names from
 * config. openId, token and timestamp are what PoolLoginChecker sends, and openId is overwritten
 * with the verified id on success.
 */
package com.sybevio.app.sdk.framework;

public class PoolLoginInfo {
    private String gameSimpleName;
    private String sdkSimpleName;
    private String openId;
    private String token;
    /**
     * Kept as a string and sent to the server as given.
     */
    private String timestamp;
    /**
     * userName, custom and other are carried along but not sent by the login check.
     */
    private String userName;
    private String custom;
    private String other;

    public String getGameSimpleName() {
        return gameSimpleName;
    }

    public void setGameSimpleName(String gameSimpleName) {
        this.gameSimpleName = gameSimpleName;
    }

    public String getSdkSimpleName() {
        return sdkSimpleName;
    }

    public void setSdkSimpleName(String sdkSimpleName) {
        this.sdkSimpleName = sdkSimpleName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
