/*
 * Robolectric tests of the game shell around BasePushActivity and IxbetroHelper. They cover the
 * startup logo and meta values, exit dialogs, start-up step reports, account change, the privacy
 * and permission flows, opening the web view and bridge login. setUp gives each test a reset
 * StandInServer log, a cleared GameEngine record and a logged-out Mofang delegate before it builds
 * the activity. Tests drive the shell through GameEngine.callShell and read what it told the game
 * through GameEngine.lastData. They idle the main looper so posted work runs.
 */
package com.ixbetro.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixbetro.components.stat.StepStat;
import com.ixbetro.push.BasePushActivity;
import com.ixbetro.push.service.R;
import com.ixbetro.shell.dialog.PrivacyDialog;
import com.ixbetro.shell.dialog.PrivacyTipDialog;
import com.mofang.api.CommonHandler;
import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.GameEngine;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private StandInServer server;
    private BasePushActivity activity;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.reset();
        GameEngine.clear();
        // Logging out here keeps login state from an earlier test out of this one, since the
        // delegate comes from a static accessor.
        MofangAPI.getLoginDelegate().logout();
        activity = Robolectric.buildActivity(BasePushActivity.class).setup().get();
        // Runs the startup tasks the activity posted, such as telling the game ToGame_StartUp.
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String call(String func, String data) {
        return GameEngine.callShell(func, data);
    }

    /**
     * One wait covers two kinds of signal: it stops when the latest toast text equals what, or
     * when the game has data recorded under what. It gives up after at most 100 rounds of 50 ms.
     */
    private void waitFor(String what) throws Exception {
        for (int i = 0; i < 100 && !what.equals(ShadowToast.getTextOfLatestToast()) && GameEngine.lastData(what) == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /**
     * Idles first, so a start posted to the main looper has happened before the intent is taken.
     */
    private Intent started() {
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsLogoTellsGameAndAnswersCalls() {
        // IxbetroHelper holds the activity that was just built, so its static helpers can reach
        // it.
        assertSame(activity, IxbetroHelper.getActivity());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The single child is the logo, which closeLogo removes.
        assertEquals(1, content.getChildCount());
        assertEquals("", GameEngine.lastData("ToGame_StartUp"));
        activity.closeLogo();
        assertEquals(0, content.getChildCount());
        assertEquals("1.0.0", IxbetroHelper.getVersion());
        assertEquals("http://127.0.0.1:18080", IxbetroHelper.getMetaValue(activity, "Service_Url"));
        assertNull(IxbetroHelper.getMetaValue(activity, "missing"));
        // Unknown or unhandled functions answer with an empty string instead of failing.
        assertEquals("", call("ToShell_Unknown", "x"));
        assertEquals("", call("ToShell_CreateRole", "x"));
    }

    @Test
    public void exitDialogs() {
        final boolean[] canceled = {false};
        MofangAPI.setCommonHandler(new CommonHandler() {
            public void onExitCanceled(EventArgs args) {
                canceled[0] = true;
            }
        });
        IxbetroHelper.showExitDialog();
        idle(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(d).getTitle());
        assertEquals("确定要退出游戏吗？", shadowOf(d).getMessage());
        // The negative button reports the cancel to the common handler and also dismisses the
        // dialog.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(canceled[0]);
        assertFalse(d.isShowing());
        MofangAPI.setCommonHandler(null);
        // With the handler cleared, the newly built activity becomes the dialog's context, so the
        // helper follows the latest activity.
        activity = Robolectric.buildActivity(BasePushActivity.class).setup().get();
        IxbetroHelper.showExitDialog();
        idle(0);
        assertSame(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());

        // With the default exit view turned off, the dialog shows the Mofang account message.
        activity.isShowDefaultExitView = false;
        IxbetroHelper.showExitDialog();
        idle(0);
        assertEquals("魔方账号：退出游戏？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        IxbetroHelper.showExitDialog("T", "M");
        idle(0);
        assertEquals("M", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        IxbetroHelper.showForbidDialog();
        idle(0);
        assertEquals("当前版本过低，请更新后再进入游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void startUpStepsGoOnlyPastTheSavedStep() throws Exception {
        Config c = Config.instance();
        String v = IxbetroHelper.getVersion();
        // The async form sends in the background, so the loop waits up to about five seconds for
        // the saved step to reach 4, the step number SdkLogin is sent as.
        IxbetroHelper.statStepOfStartUp(StepStat.StepType.SdkLogin);
        for (int i = 0; i < 100 && StepStat.getSavedStep(activity, c.uuid, c.Game_Key, c.QD_Key, v) < 4; i++) {
            Thread.sleep(50);
        }
        Map<String, String> form = server.received("/stat/step").get(0).form;
        assertEquals("4", form.get("step"));
        assertEquals(c.uuid, form.get("uuid"));
        assertEquals("ixbetro_game", form.get("gameKey"));
        assertEquals("huawei", form.get("qdKey"));
        assertEquals("1.0.0", form.get("version"));
        IxbetroHelper.statStepOfStartUpSync(StepStat.StepType.GetServerList);
        IxbetroHelper.statStepOfStartUpSync(StepStat.StepType.SelectServer);
        assertEquals(5, StepStat.getSavedStep(activity, c.uuid, c.Game_Key, c.QD_Key, v));
        // From here on, the server answers that path with status 500.
        server.answer("/stat/step", 500, "down");
        IxbetroHelper.statStepOfStartUpSync(StepStat.StepType.BridgeLogin);
        assertEquals(5, StepStat.getSavedStep(activity, c.uuid, c.Game_Key, c.QD_Key, v));
        // Four step calls give three requests in all, and the saved step holds at 5 through the
        // 500 answer.
        assertEquals(3, server.received("/stat/step").size());
    }

    @Test
    public void changeAccountAsksForLoginOrTellsGame() {
        MofangAPI.getLoginDelegate().login(activity, null);
        // When isPostedData is unset, the change only logs out, which leaves loginParams empty,
        // and the game hears nothing.
        IxbetroHelper.changeAccount();
        assertTrue(MofangAPI.getLoginDelegate().loginParams().isEmpty());
        assertNull(GameEngine.lastData("ToGame_ChangeAccount"));
        IxbetroHelper.isPostedData = true;
        // When isPostedData is set, the game is told instead and the flag is cleared.
        IxbetroHelper.changeAccount();
        assertEquals("", GameEngine.lastData("ToGame_ChangeAccount"));
        assertFalse(IxbetroHelper.isPostedData);
        IxbetroHelper.isPostedData = true;
        IxbetroHelper.changeAccountInGame();
        assertEquals("", GameEngine.lastData("ToGame_ChangeAccountInGame"));
    }

    @Test
    public void privacyDialogLinkDeclineAndAccept() {
        // Privacy starts out unaccepted, answered as the text false.
        assertEquals("false", call("ToShell_ToCheckPrivacy", ""));
        call("ToShell_ShowPrivacyView", "");
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        TextView tv = d.findViewById(R.id.tv_content);
        Spanned text = (Spanned) tv.getText();
        // Clicking the first clickable span in the dialog text opens WebViewActivity on the
        // service URL plus /privacy.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/privacy", web.getStringExtra("url"));

        // Declining shows the tip dialog, whose button brings the privacy dialog back; accepting
        // there tells the game ToGame_PrivacyCall.
        d.findViewById(R.id.dialog_btn_rig).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof PrivacyTipDialog && tip.isShowing());
        tip.findViewById(R.id.dialog_btn_know).performClick();
        d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        d.findViewById(R.id.dialog_btn_let).performClick();
        assertEquals("", GameEngine.lastData("ToGame_PrivacyCall"));
        assertEquals("true", call("ToShell_ToCheckPrivacy", ""));
    }

    @Test
    public void permissionsAreCheckedAndRequested() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals("false", call("ToShell_ToCheckPermission", ""));
        call("ToShell_RequestPermission", "");
        // Idles two seconds of main-looper time so the request has been issued before it is read.
        idle(2000);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(perms, req.requestedPermissions);
        // One denied entry (-1 is PERMISSION_DENIED) means the game is not told.
        activity.onRequestPermissionsResult(req.requestCode, perms, new int[]{0, -1, 0});
        assertNull(GameEngine.lastData("ToGame_PermissionCall"));
        // The permissions are also granted at the application, so the closing check reports true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        activity.onRequestPermissionsResult(req.requestCode, perms, new int[]{0, 0, 0});
        assertEquals("", GameEngine.lastData("ToGame_PermissionCall"));
        assertEquals("true", call("ToShell_ToCheckPermission", ""));
    }

    @Test
    public void openWebViewLoadsAddressOrAsset() {
        call("ToShell_OpenWebView", "http://127.0.0.1:18080/pay/h5");
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://127.0.0.1:18080/pay/h5", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        call("ToShell_OpenWebView", "assets/notice/a.html");
        assertEquals("file:///android_asset/notice/a.html", started().getStringExtra("url"));
    }

    @Test
    public void getIdentityLogsIntoBridge() throws Exception {
        // An empty server id is refused with a choose-server toast before any login check.
        call("ToShell_GetIdentity", "");
        idle(0);
        assertEquals("请选择服务器", ShadowToast.getTextOfLatestToast());
        call("ToShell_GetIdentity", "1");
        idle(0);
        // Without a Mofang login, the call toasts an expired login and sends nothing to the
        // bridge.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/bridge/login").isEmpty());

        MofangAPI.getLoginDelegate().login(activity, null);
        call("ToShell_GetIdentity", "1");
        waitFor("ToGame_IdentityResult");
        // After login, the bridge answer reaches the game with code 0, the server id goes in the
        // form, and the completed login event carries uid mf10001.
        assertEquals("0", new org.json.JSONObject(GameEngine.lastData("ToGame_IdentityResult")).getString("code"));
        assertEquals("1", server.received("/bridge/login").get(0).form.get("serverId"));
        assertEquals("mf10001", MofangAPI.getLoginHandler().getCompleted().getEventData("uid"));

        // A 200 answer with a non-zero code and a 500 answer give different toasts, so each
        // waitFor is keyed on its own toast text.
        server.answer("/bridge/login", 200, "{\"code\":\"1001\"}");
        call("ToShell_GetIdentity", "1");
        waitFor("登录服务器失败");
        assertEquals("登录服务器失败", ShadowToast.getTextOfLatestToast());
        server.answer("/bridge/login", 500, "down");
        call("ToShell_GetIdentity", "1");
        waitFor("连接登录服务器失败");
        assertEquals("连接登录服务器失败", ShadowToast.getTextOfLatestToast());
    }
}
