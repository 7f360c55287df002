/*
 * Runnable scenario that drives PoolProxyChannel through its framework calls and prints each
 * listener call. It registers printing listeners and calls onCreate. It starts login and feeds the
 * sign-in screen's result back through onActivityResult. It then starts a pay, waits for the
 * cashier activity and feeds its answer back, and finally submits role data. The waits mix short
 * sleeps with main-looper idles, so work handed back to the main thread runs.
 */
package com.sybevio.app.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * The Huawei channel as its framework drives it: listeners, onCreate, login (the sign-in
 * screen's result forwarded), pay (the cashier's result forwarded), submitRoleData.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelStart {
    /**
     * Either login outcome sets this flag, so the wait after login ends on success or on failure.
     */
    private boolean loggedIn;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        PoolProxyChannel channel = PoolProxyChannel.getInstance();
        channel.setCallBackListener((code, msg) -> System.out.println("callBackListener: " + code + " " + msg));
        channel.setLoginListener(new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                loggedIn = true;
                System.out.println("loginListener.onLoginSuccess: openId=" + info.getOpenId() + " custom=" + info.getCustom());
            }

            @Override
            public void onLoginFailed(String msg) {
                loggedIn = true;
                System.out.println("loginListener.onLoginFailed: " + msg);
            }
        });
        channel.setLogoutListener(() -> System.out.println("logoutListener.onLogoutSuccess"));
        channel.setPayListenter((custom, msg) -> System.out.println("payListenter.onPayFailed: " + custom + " " + msg));
        channel.setExitDialogListener((code, msg) -> System.out.println("exitDialogListener: " + code + " " + msg));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        channel.onCreate(activity);

        channel.login(activity, "game-extra");
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        // The request code recorded here is handed back unchanged with the result, as the system
        // would do.
        System.out.println("sign-in started: " + signIn.intent.getAction() + " request " + signIn.requestCode);
        channel.onActivityResult(signIn.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, "hw-player-1"));
        // Up to 100 rounds of 50 ms, about five seconds, waiting for a login listener call.
        for (int i = 0; i < 100 && !loggedIn; i++) {
            idle();
        }

        PoolPayInfo payInfo = new PoolPayInfo();
        payInfo.setProductID("gold60");
        payInfo.setProductName("60元宝");
        payInfo.setAmount("6");
        payInfo.setCustom("order-custom-1");
        channel.pay(activity, payInfo);
        // The cashier can start after pay() returns, so this loop polls with peek, which leaves
        // the entry for the get that follows.
        for (int i = 0; i < 100 && shadow.peekNextStartedActivityForResult() == null; i++) {
            idle();
        }
        ShadowActivity.IntentForResult cashier = shadow.getNextStartedActivityForResult();
        // The activity's preferences are printed here and again after the cashier's answer, so the
        // two prints show how the kept order map changes.
        System.out.println("cashier started: request " + cashier.requestCode + ", kept order map " + activity.getPreferences(0).getAll());
        System.out.println("cashier answers returnCode " + cashier.intent.getIntExtra("returnCode", -1));
        // The cashier's own started intent is returned as the result data, so the result carries
        // the same returnCode printed above.
        channel.onActivityResult(cashier.requestCode, Activity.RESULT_OK, cashier.intent);
        System.out.println("order map after the cashier's answer: " + activity.getPreferences(0).getAll());

        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType("1");
        role.setRoleID("role-7");
        role.setServerID("s1");
        channel.submitRoleData(activity, role);
        System.out.println("submitRoleData: call type 1, role-7 (owned purchases are replayed)");
        // Six fixed rounds, about 300 ms, give the role submission's follow-up work time to run;
        // this loop has no early exit.
        for (int i = 0; i < 6; i++) {
            idle();
        }

        System.out.println("stand-in server received:");
        for (StandInServer.Received r : server.all()) {
            System.out.println("  " + r);
        }
    }

    /**
     * Sleeps 50 ms for background threads, then runs the tasks already queued on the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
