/*
 * Base of a channel adapter. Subclasses implement lifecycle, login, logout, pay and role
 * reporting, and report results through the listeners the framework sets. The helpers read the
 * endpoints and the game and SDK short names from PoolSdkConfig by key. sdkUserId is static, so
 * every proxy instance shares the id PoolLoginChecker sets.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * A channel of the PoolSdk framework. The framework sets the listeners; the channel answers
 * through them.
 */
public abstract class PoolProxy {
    protected String loginCustomString;
    /** The user id the login check verified (one signed-in user per app). */
    protected static String sdkUserId;
    /**
     * Listeners are per instance and stay null until the framework sets them, so a channel must
     * check for null or rely on setup order.
     */
    protected PoolLoginListener loginListener;
    protected PoolLogoutListener logoutListener;
    protected PoolPayListener payListenter;
    protected PoolExitDialogListener exitDialogListener;
    protected PoolSdkCallBackListener callBackListener;

    /**
     * Static, so PoolLoginChecker records the verified id with no proxy instance at hand.
     */
    public static void setSdkUserId(String userId) {
        sdkUserId = userId;
    }

    public void setLoginListener(PoolLoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public void setPayListenter(PoolPayListener listener) {
        payListenter = listener;
    }

    public void setExitDialogListener(PoolExitDialogListener listener) {
        exitDialogListener = listener;
    }

    public void setCallBackListener(PoolSdkCallBackListener listener) {
        callBackListener = listener;
    }

    /**
     * Only the two config names are filled. openId, token and timestamp stay null and must be set
     * before PoolLoginChecker sends them.
     */
    protected PoolLoginInfo createLoginInfo() {
        PoolLoginInfo info = new PoolLoginInfo();
        info.setGameSimpleName(PoolSdkConfig.getConfigByKey("gamesimplename"));
        info.setSdkSimpleName(PoolSdkConfig.getConfigByKey("sdksimplename"));
        return info;
    }

    /**
     * Reads "createorderurl"; createPayUrl reads "payurl" the same way, each on every call.
     */
    protected String createPayCreateOrderUrl() {
        return PoolSdkConfig.getConfigByKey("createorderurl");
    }

    protected String createPayUrl() {
        return PoolSdkConfig.getConfigByKey("payurl");
    }

    public abstract void showExitDialog(Activity activity);

    public abstract boolean hasExitDialog();

    public abstract void getChannelParams();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract void openChannelCenter(Activity activity);

    public abstract boolean hasLogout();

    public abstract boolean hasSwitchAccount();

    /**
     * Returns nothing; under the listener contract, the outcome goes to loginListener.
     */
    public abstract void login(Activity activity, String extra);

    public abstract void logout(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract String verifyRealName(Activity activity);

    public abstract void pay(Activity activity, PoolPayInfo poolPayInfo);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo);
}
