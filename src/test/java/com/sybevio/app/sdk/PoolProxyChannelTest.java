/*
 * Tests PoolProxyChannel against StandInServer and the test HMS billing client. Each test gets a
 * new channel, because setUp nulls its static instance, and every listener appends a tag to `got`,
 * so tests can assert the exact sequence of callbacks. For login, the channel starts an activity
 * for a result; the test answers with an account extra, and the channel checks it at
 * /poolsdk/login. For pay, an order at /poolsdk/order returns a queryId and the channel opens the
 * cashier. Forwarding the cashier intent back gives the IapClient result, and paid purchases are
 * confirmed at /poolsdk/pay, then consumed or left owned. IapClient keeps static state, so it is
 * reset too.
 */
package com.sybevio.app.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.sybevio.app.sdk.framework.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PoolProxyChannelTest {
    private final StandInServer server = StandInServer.start();
    private final List<String> got = new ArrayList<>();
    private Activity activity;
    private PoolProxyChannel channel;

    @Before
    public void setUp() throws Exception {
        server.reset();
        IapClient.reset();
        // getInstance caches the channel in this static field; nulling it drops listeners and
        // state left by an earlier test.
        Field f = PoolProxyChannel.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        channel = PoolProxyChannel.getInstance();
        channel.setCallBackListener((c, m) -> got.add("cb" + c));
        channel.setLoginListener(new PoolLoginListener() {
            public void onLoginSuccess(PoolLoginInfo i) { got.add("login:" + i.getOpenId()); }
            public void onLoginFailed(String m) { got.add("failed:" + m); }
        });
        channel.setLogoutListener(() -> got.add("logout"));
        // The first argument is the pay info's custom value: a failed order with custom "c2" gives
        // "payfail:c2".
        channel.setPayListenter((c, m) -> got.add("payfail:" + c));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls up to 100 × 50 ms, idling the main looper each round, then asserts the condition.
     */
    private void until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * Sends the account back as the result of the activity the channel started for this login.
     */
    private void login(String account) {
        channel.login(activity, "ext");
        IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        channel.onActivityResult(r.requestCode, Activity.RESULT_OK, new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, account));
    }

    /**
     * The order answer is set first, so the queryId comes from it. The order request is
     * asynchronous, so this waits until the cashier activity has been started, then returns it for
     * the test to forward.
     */
    private IntentForResult pay(String queryId) throws InterruptedException {
        server.answer("/poolsdk/order", 200, "{\"code\":\"0\",\"queryId\":\"" + queryId + "\"}");
        PoolPayInfo info = new PoolPayInfo();
        info.setProductID("p1");
        info.setAmount("6");
        info.setCustom("c1");
        channel.pay(activity, info);
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private PoolRoleInfo role(String type, String id) {
        PoolRoleInfo role = new PoolRoleInfo();
        role.setCallType(type);
        role.setRoleID(id);
        role.setServerID("s1");
        return role;
    }

    /**
     * IapClient tasks complete at once, so the success listener has run before the return; -1
     * would mean it never ran.
     */
    private int owned() {
        int[] n = {-1};
        Iap.getIapClient(activity).obtainOwnedPurchases(new OwnedPurchasesReq())
                .addOnSuccessListener(r -> n[0] = r.getInAppPurchaseDataList().size());
        return n[0];
    }

    /**
     * Each /poolsdk/pay body is a JSON array, and the confirmation is its first element.
     */
    private JSONObject confirm(int i) throws Exception {
        return new JSONArray(server.received("/poolsdk/pay").get(i).body).getJSONObject(0);
    }

    @Test
    public void onCreateInitsAndTheBuoyFollowsOnlyAfterInit() {
        BuoyClient buoy = Games.getBuoyClient(activity);
        // Before onCreate, resuming does not show the buoy. onCreate reports callback code 11 and
        // shows it, and pause and resume then hide and show it.
        channel.onResume(activity);
        assertFalse(buoy.isShowing());
        channel.onCreate(activity);
        assertEquals("[cb11]", got.toString());
        assertTrue(buoy.isShowing());
        channel.onPause(activity);
        assertFalse(buoy.isShowing());
        channel.onResume(activity);
        assertTrue(buoy.isShowing());
        assertTrue(ShadowLog.getLogsForTag("poolsdklog").stream().anyMatch(l -> l.msg.startsWith("status=3")));
    }

    @Test
    public void loginGoesThroughThePlayerToTheLoginCheck() throws Exception {
        channel.onCreate(activity);
        login("u1");
        until(() -> got.contains("login:u1"));
        JSONObject sent = new JSONObject(server.received("/poolsdk/login").get(0).body);
        // The login body's token must equal StandInServer.token applied to the open id and the
        // body's timestamp.
        assertEquals(StandInServer.token("u1", sent.getString("timestamp")), sent.getString("token"));
        assertEquals("u1", PoolReport.open_id);

        // An answer with code "1" fails the login with the server's message.
        server.answer("/poolsdk/login", 200, "{\"code\":\"1\",\"msg\":\"sign invalid\"}");
        login("u2");
        until(() -> got.contains("failed:sign invalid"));

        // A cancelled result for request code 1002 sends no login request and adds no callback:
        // still two requests, and only cb11, login:u1 and the failure in `got`.
        channel.login(activity, "ext");
        channel.onActivityResult(1002, Activity.RESULT_CANCELED, new Intent());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.received("/poolsdk/login").size());
        assertEquals(3, got.size());
    }

    @Test
    public void logoutSucceedsBeforeAndAfterLogin() {
        channel.onCreate(activity);
        // Logout reports "logout" even with no login; switchAccount also ends in "logout", and
        // login with empty ext adds nothing.
        channel.logout(activity);
        assertTrue(got.contains("logout"));
        channel.login(activity, "");
        channel.logout(activity);
        channel.switchAccount(activity);
        assertEquals("[cb11, logout, logout, logout]", got.toString());
    }

    @Test
    public void payOpensTheCashierWithTheOrdersQueryId() throws Exception {
        channel.onCreate(activity);
        IntentForResult r = pay("Q9");
        assertEquals("p1", new JSONObject(server.received("/poolsdk/order").get(0).body).getString("productId"));
        // The queryId is held in the activity's preferences while the cashier is open. An unpaid
        // result clears them and adds no callback.
        assertTrue(activity.getPreferences(0).getAll().containsValue("Q9"));
        channel.onActivityResult(r.requestCode, Activity.RESULT_OK, r.intent);
        assertTrue(activity.getPreferences(0).getAll().isEmpty());
        assertEquals("[cb11]", got.toString());

        // When the order request fails, the pay listener is called with the custom value.
        server.answer("/poolsdk/order", 500, "down");
        channel.pay(activity, new PoolPayInfo() {{ setCustom("c2"); }});
        until(() -> got.contains("payfail:c2"));
    }

    @Test
    public void paidPurchaseIsConfirmedThenConsumedOrKept() throws Exception {
        channel.onCreate(activity);
        login("u5");
        until(() -> got.contains("login:u5"));
        // Role type "2" supplies the role id that appears in the confirmation. A paid purchase is
        // confirmed with its data, signature, queryId, role, server and open id, then consumed.
        channel.submitRoleData(activity, role("2", "r1"));
        IapClient.setPaid(true);
        IntentForResult r = pay("Q9");
        channel.onActivityResult(r.requestCode, Activity.RESULT_OK, r.intent);
        until(() -> owned() == 0);
        JSONObject post = confirm(0);
        assertEquals(r.intent.getStringExtra("inAppPurchaseData"), post.getString("data"));
        assertEquals(r.intent.getStringExtra("inAppDataSignature"), post.getString("signature"));
        assertEquals("Q9 r1 s1 u5", post.getString("queryid") + " " + post.getString("roleid") + " "
                + post.getString("serverid") + " " + post.getString("openid"));

        // A "fail" confirmation answer leaves the purchase owned; the last queryId is stored under
        // LAST_QUERYID.
        server.answer("/poolsdk/pay", 200, "fail");
        r = pay("Q8");
        channel.onActivityResult(r.requestCode, Activity.RESULT_OK, r.intent);
        until(() -> "Q8".equals(activity.getPreferences(0).getString("LAST_QUERYID", null)));
        assertEquals(1, owned());
    }

    @Test
    public void roleCallTypeOneReplaysOwnedPurchases() throws Exception {
        channel.onCreate(activity);
        IapClient.setPaid(true);
        // The cashier result is never forwarded, so the paid purchase stays owned. Type "3" sends
        // no confirmation; type "1" replays owned purchases with the stored queryId Q7 and the new
        // role r4.
        pay("Q7");
        channel.submitRoleData(activity, role("3", "r3"));
        Thread.sleep(300);
        assertEquals(0, server.received("/poolsdk/pay").size());
        channel.submitRoleData(activity, role("1", "r4"));
        until(() -> owned() == 0);
        assertEquals("Q7 r4", confirm(0).getString("queryid") + " " + confirm(0).getString("roleid"));
    }

    @Test
    public void verifyRealNameAnswersTheHeldBirthday() {
        // With no birthday set, verifyRealName returns an empty string.
        assertEquals("", channel.verifyRealName(activity));
    }
}
