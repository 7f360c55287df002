/*
 * Robolectric tests of the pay demo. They check the button labels and menu, the signed pay URL
 * each button opens in its orientation, and the toasts and logs for redirect, load error and back.
 * Each test gets a fresh MainActivity from the field initializer. click() turns a button press
 * into a running WebPayActivity, whose web view client the tests then call directly.
 */
package com.fennelin.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;

import com.fennelin.paysdk.test.MainActivity;
import com.fennelin.paysdk.web.WebPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qyj.huawei.R;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayDemoTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private WebPayActivity pay;

    /**
     * Builds the pay activity from the intent the click recorded and keeps it in pay for later
     * checks. It returns the content frame's first child as the web view.
     */
    private WebView click(int button) {
        main.findViewById(button).performClick();
        pay = Robolectric.buildActivity(WebPayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static final int PORT = R.id.ag_sdk_cbg_root;
    private static final int LAND = R.id.agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034;

    @Test
    public void screenShowsTwoButtonsAndMenu() {
        assertEquals("竖屏支付", ((Button) main.findViewById(PORT)).getText().toString());
        assertEquals("横屏支付", ((Button) main.findViewById(LAND)).getText().toString());
        // The popup exists only to supply a Menu for onCreateOptionsMenu to fill.
        PopupMenu popup = new PopupMenu(main, main.findViewById(PORT));
        assertTrue(main.onCreateOptionsMenu(popup.getMenu()));
        assertEquals("设置", popup.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void buttonsOpenSignedPageInTheirOrientation() {
        // Each case pairs a button id with the orientation its pay activity has to request.
        int[][] cases = {{PORT, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}, {LAND, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE}};
        for (int[] c : cases) {
            Uri url = Uri.parse(shadowOf(click(c[0])).getLastLoadedUrl());
            assertEquals(c[1], pay.getRequestedOrientation());
            // With the query stripped, the URL has to equal the pay page address exactly.
            assertEquals(StandInServer.BASE + "/pay/h5", url.buildUpon().clearQuery().toString());
            assertEquals(c[0] == PORT ? "port" : "land", url.getQueryParameter("layoutType"));
            assertNull(url.getQueryParameter("key"));
            // The signature is checked by rebuilding it from every parameter but sign, sorted by
            // name and joined as name=value with &. The key is appended and the text hashed with
            // md5. With b=2 and a=1 the signed text is a=1&b=2 followed by the key.
            List<String> names = new ArrayList<String>(url.getQueryParameterNames());
            names.remove("sign");
            Collections.sort(names);
            StringBuilder signed = new StringBuilder();
            for (String n : names) {
                signed.append(signed.length() == 0 ? "" : "&").append(n).append('=').append(url.getQueryParameter(n));
            }
            assertEquals(10, names.size());
            assertEquals(StandInServer.md5((signed + "YOUR_PAY_KEY").getBytes(StandardCharsets.UTF_8)), url.getQueryParameter("sign"));
        }
    }

    @Test
    public void redirectShowsSuccess() {
        WebView web = click(PORT);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandInServer.BASE + "/pay/next"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.fennelin.com/?ok=1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("计费成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        web = click(LAND);
        // Just starting a page on that host also ends the pay, so the second flow reports success
        // too and the toast count reaches two.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.fennelin.com", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("计费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorAndBackShowFailure() {
        WebView web = click(LAND);
        // A load error with code -2 reports failure and finishes; the log checked below shows the
        // code and message passed through.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "网络错误", StandInServer.BASE + "/pay/h5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("计费失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        click(PORT);
        // Backing out reports failure with code -1 and a cancel message, as the log list shows.
        pay.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            logs.add(item.msg);
        }
        assertEquals("[计费失败, 错误码：-2, 错误信息：网络错误, 计费失败, 错误码：-1, 错误信息：用户取消支付]", logs.toString());
    }
}
