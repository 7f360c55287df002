/*
 * Runnable example that feeds four report actions their arguments and prints what reached
 * StandInServer. It then repeats the round with no active network and prints what was stored in
 * preferences.
 */
package com.melneto.qianyun;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.melneto.qianyun.action.Actions;
import com.melneto.qianyun.action.BootAction;
import com.melneto.qianyun.action.GameLoginAction;
import com.melneto.qianyun.action.GameRoleAction;
import com.melneto.qianyun.action.IAction;
import com.melneto.qianyun.action.SDKLoginAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Example of the report library: the four actions against the stand-in report server, then
 * offline, where the reports are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsStart {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = StandInServer.start();
        report(context, StandInServer.BASE);
        // A fixed one-second pause gives the sends time to arrive before the server log is listed.
        Thread.sleep(1000);
        for (StandInServer.Received r : server.all()) {
            System.out.println("server received: " + r);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline for the second round.
        shadowOf(cm).setActiveNetworkInfo(null);
        report(context, StandInServer.BASE);
        // Reads the FAILED entry, and falls back to the text [] when nothing was stored.
        System.out.println("kept while offline: "
                + context.getSharedPreferences(Actions.PREFERENCES, 0).getString(Actions.FAILED, "[]"));
    }

    private void report(Context context, String base) {
        // Row i goes to action i: the report URL comes first, then that action's own fields, and
        // the boot row holds only its URL.
        String[][] calls = {
                {base + "/app/boot.do"},
                {base + "/app/loginlog.do", "player1", "s1", "1001", "2026-12-16 12:00:00", "u-1"},
                {base + "/app/gamerole.do", "player1", "2026-12-16 12:01:00", "勇者", "s1", "1001"},
                {base + "/app/sdkuser.do", "player1"}};
        IAction[] actions = {new BootAction(), new GameLoginAction(), new GameRoleAction(), new SDKLoginAction()};
        for (int i = 0; i < actions.length; i++) {
            // The same two identifiers are passed to every action in both rounds.
            actions[i].handler(context, "yeap1180_14536_001", "14536", calls[i]);
        }
    }
}
