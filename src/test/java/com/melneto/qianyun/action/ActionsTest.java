/*
 * Tests the report actions (boot, game login, role, SDK login) against StandInServer. Each handler
 * posts its fields as a form to the URL it is given, asynchronously. When the device is offline or
 * the server answers an error status, the report is kept instead, as an entry {path, pairs}
 * appended to a JSON array in shared preferences Actions.PREFERENCES under Actions.FAILED. The
 * helpers poll every 50 ms, up to 100 times, either for a request count or for the stored array's
 * length. SDK login also stores a per-account flag in the "qianyun" preferences after success and
 * sends nothing for an account already flagged.
 */
package com.melneto.qianyun.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import com.ixbetro.util.DeviceUUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        // Reset before each test, so recorded requests and set answers start empty.
        server = StandInServer.start();
        server.reset();
    }

    /**
     * Waits up to about 5 s, then asserts exactly count requests arrived and returns the form of
     * the count-th. Extra requests fail the check too.
     */
    private Map<String, String> waitFor(String path, int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.received(path).size() < count; i++) {
            Thread.sleep(50);
        }
        List<StandInServer.Received> got = server.received(path);
        assertEquals(count, got.size());
        return got.get(count - 1).form;
    }

    /**
     * Rereads the stored array each round, with "[]" when nothing is stored. The array is appended
     * to, so count is the total kept so far, not the number added by the last call.
     */
    private JSONArray kept(int count) throws Exception {
        JSONArray kept = new JSONArray();
        for (int i = 0; i < 100 && kept.length() < count; i++) {
            Thread.sleep(50);
            kept = new JSONArray(context.getSharedPreferences(Actions.PREFERENCES, 0).getString(Actions.FAILED, "[]"));
        }
        assertEquals(count, kept.length());
        return kept;
    }

    private void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline for the actions' network check.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void bootSendsDeviceReportAndKeepsItOffline() throws Exception {
        // The form carries GAME_QN, GAME_ID, PHONE_OS "a", the device model and the device UUID.
        new BootAction().handler(context, "qn1", "g1", StandInServer.BASE + "/app/boot.do");
        Map<String, String> form = waitFor("/app/boot.do", 1);
        assertEquals("qn1", form.get("GAME_QN"));
        assertEquals("a", form.get("PHONE_OS"));
        assertEquals(Build.MODEL, form.get("MOBILE_TYPE"));
        assertEquals("g1", form.get("GAME_ID"));
        assertEquals(DeviceUUID.obtain(context).getDeviceUUID(), form.get("IMEI_OR_IDFA"));

        setOffline();
        new BootAction().handler(context, "qn1", "g1", StandInServer.BASE + "/app/boot.do");
        // Offline, the report is kept with only the URL's path and its pairs, and the server still
        // has just the first request.
        JSONObject report = kept(1).getJSONObject(0);
        assertEquals("/app/boot.do", report.getString("path"));
        assertEquals("qn1", report.getJSONObject("pairs").getString("GAME_QN"));
        assertEquals(1, server.received("/app/boot.do").size());
    }

    @Test
    public void loginAndRoleSendTheirPairsAndKeepFailuresAppended() throws Exception {
        new GameLoginAction().handler(context, "qn", "g", StandInServer.BASE + "/app/loginlog.do", "acc", "s1", "p1", "t1", "u1");
        Map<String, String> login = waitFor("/app/loginlog.do", 1);
        assertEquals("acc", login.get("ACCOUNTS"));
        assertEquals("s1", login.get("SERVER_ID"));
        assertEquals("p1", login.get("playerId"));
        assertEquals("t1", login.get("LOGIN_TIME"));
        assertEquals("u1", login.get("uuid"));
        // Exactly nine form fields; the five checked here come from the trailing arguments.
        assertEquals(9, login.size());

        new GameRoleAction().handler(context, "qn", "g", StandInServer.BASE + "/app/gamerole.do", "acc", "r1", "nick", "s2", "p2");
        Map<String, String> role = waitFor("/app/gamerole.do", 1);
        assertEquals("r1", role.get("REG_TIME"));
        assertEquals("nick", role.get("NICKNAME"));
        assertEquals("s2", role.get("SERVER_ID"));
        assertEquals("p2", role.get("playerId"));
        assertEquals(9, role.size());

        // Both endpoints now answer 500. kept(1) waits for the login entry before the role report
        // starts, so the two entries are stored in call order.
        server.answer("/app/loginlog.do", 500, "down");
        server.answer("/app/gamerole.do", 500, "down");
        new GameLoginAction().handler(context, "qn", "g", StandInServer.BASE + "/app/loginlog.do", "acc", "s1", "p1", "t1", "u1");
        kept(1);
        new GameRoleAction().handler(context, "qn", "g", StandInServer.BASE + "/app/gamerole.do", "acc", "r1", "nick", "s2", "p2");
        JSONArray kept = kept(2);
        assertEquals("/app/loginlog.do", kept.getJSONObject(0).getString("path"));
        assertEquals("/app/gamerole.do", kept.getJSONObject(1).getString("path"));
    }

    @Test
    public void sdkLoginReportsAnAccountOnlyOnceAfterSuccess() throws Exception {
        // The 503 answer makes the first attempt be kept. server.reset() then clears both the
        // answer and the recorded requests, so the later count starts from zero.
        server.answer("/app/sdkuser.do", 503, "busy");
        new SDKLoginAction().handler(context, "qn", "g", StandInServer.BASE + "/app/sdkuser.do", "acc9");
        assertEquals("/app/sdkuser.do", kept(1).getJSONObject(0).getString("path"));

        server.reset();
        new SDKLoginAction().handler(context, "qn", "g", StandInServer.BASE + "/app/sdkuser.do", "acc9");
        assertEquals("acc9", waitFor("/app/sdkuser.do", 1).get("ACCOUNTS"));
        // The account flag is written after the successful request, so the test waits for it
        // before the third call, which must send nothing.
        for (int i = 0; i < 100 && !context.getSharedPreferences("qianyun", 0).getBoolean("acc9", false); i++) {
            Thread.sleep(50);
        }
        new SDKLoginAction().handler(context, "qn", "g", StandInServer.BASE + "/app/sdkuser.do", "acc9");
        Thread.sleep(300);
        assertEquals(1, server.received("/app/sdkuser.do").size());
        assertTrue(context.getSharedPreferences("qianyun", 0).getBoolean("acc9", false));
    }
}
