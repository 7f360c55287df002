/*
 * Runnable scenarios that play the game's side against BasePushActivity and print what happens.
 * Calls go through GameEngine.callShell. The wait helpers poll the server's request log or the
 * data GameEngine recorded, and idle the main looper between polls so callbacks posted from
 * background threads run. start() walks the privacy, permission, login and web view steps; calls()
 * covers config, SDK login, the update check and closing the logo. Each scenario ends by printing
 * GameEngine.told() and server.all().
 */
package com.ixbetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ixbetro.push.BasePushActivity;
import com.ixbetro.push.service.R;
import com.mofang.api.LoginDelegate;
import com.mofang.api.MofangAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.GameEngine;
import standin.Screens;
import standin.StandInServer;

/**
 * The game shell: BasePushActivity with the game engine stand-in calling it as the game would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellStart {

    /**
     * Advances the main looper's clock by ms and runs the tasks due by then; idle(0) runs only
     * what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String call(String func, String data) {
        String answer = GameEngine.callShell(func, data);
        System.out.println("game calls " + func + "(" + data + ") -> \"" + answer + "\"");
        return answer;
    }

    /**
     * Polls at most 100 times, 50 ms apart (about five seconds), and stops once the server has
     * logged count requests at path. A timeout returns quietly, so the shortfall shows only in the
     * printed report.
     */
    static void waitForServer(String path, int count) throws Exception {
        for (int i = 0; i < 100 && StandInServer.start().received(path).size() < count; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /**
     * Same bounded poll, ending once GameEngine has recorded data for func.
     */
    static void waitForGame(String func) throws Exception {
        for (int i = 0; i < 100 && GameEngine.lastData(func) == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    static void report(StandInServer server) {
        System.out.println("--- the game was told:");
        for (String[] told : GameEngine.told()) {
            System.out.println("  " + told[0] + " " + told[1]);
        }
        System.out.println("--- the server received:");
        for (StandInServer.Received r : server.all()) {
            System.out.println("  " + r);
        }
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        GameEngine.clear();
        BasePushActivity activity = Robolectric.buildActivity(BasePushActivity.class).setup().get();
        idle(0);
        Screens.save(activity, "shell_logo");

        // The privacy check runs before and after the accept click; ShellTest asserts those
        // answers as false and then true.
        call("ToShell_ToCheckPrivacy", "");
        call("ToShell_ShowPrivacyView", "");
        // Advances 100 ms so the dialog is showing before getLatestDialog reads it.
        idle(100);
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("privacy dialog shows: " + ((android.widget.TextView) privacy.findViewById(R.id.tv_content)).getText());
        privacy.findViewById(R.id.dialog_btn_let).performClick();
        System.out.println("player accepts the privacy dialog");
        call("ToShell_ToCheckPrivacy", "");
        call("ToShell_ToCheckPermission", "");
        // This call comes before any Mofang login, so it yields the expired-login toast instead of
        // a bridge request, as ShellTest shows.
        call("ToShell_GetIdentity", "1");
        idle(0);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        MofangAPI.getLoginDelegate().login(activity, new LoginDelegate.LoginCallback() {
            public void onLoginSuccess(Map<String, String> loginParams) {
                System.out.println("Mofang login: " + loginParams);
            }

            public void onLoginFailed(String msg) {
                System.out.println("Mofang login failed: " + msg);
            }
        });
        // Now logged in, the same call posts to /bridge/login and later tells the game
        // ToGame_IdentityResult; the two waits below cover both.
        call("ToShell_GetIdentity", "1");
        waitForServer("/bridge/login", 1);
        waitForGame("ToGame_IdentityResult");
        call("ToShell_OpenWebView", "assets/notice.html");
        idle(0);
        System.out.println("opened WebViewActivity with " + shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // Waits for three step reports sent by the flow above.
        waitForServer("/stat/step", 3);

        report(server);
    }

    /** A few of the game's calls to the shell, and what the game was told. */
    @Test
    public void calls() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        GameEngine.clear();
        BasePushActivity activity = Robolectric.buildActivity(BasePushActivity.class).setup().get();
        idle(0);
        call("ToShell_GetConfig", "");
        call("ToShell_SdkLogin", "");
        call("ToShell_LocalServerId", "1");
        waitForGame("ToGame_ShowVersionUpdateDlg");
        call("ToShell_ManualDownload", "");
        waitForGame("ToGame_EndCheckUpdate");
        call("ToShell_ToCloseLogo", "");
        idle(0);
        Screens.save(activity, "shell_logo_closed");
        waitForServer("/stat/step", 1);

        report(server);
        // Leaves the account and resource version as a fresh start finds them, for start() above.
        MofangAPI.getLoginDelegate().logout();
        com.ixbetro.shell.IxbetroHelper.resVersion = null;
    }
}
