/*
 * Runnable Robolectric scenario that drives the portrait pay flow and prints each stage. It opens
 * MainActivity and clicks the portrait button, then builds WebPayActivity from the intent the
 * click started. It fetches the loaded page from StandInServer over HTTP, then hands the web view
 * client a redirect URL and prints the toast that results.
 */
package com.fennelin.paysdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fennelin.paysdk.test.MainActivity;
import com.fennelin.paysdk.web.WebPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import qyj.huawei.R;
import standin.Screens;
import standin.StandInServer;

/** The pay demo: MainActivity, its portrait pay, the stand-in pay page and the redirect back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayDemoStart {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.save(main, "pay_demo");
        main.findViewById(R.id.ag_sdk_cbg_root).performClick();
        // The click only records the start, so the pay activity has to be built from that recorded
        // intent before it runs.
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        System.out.println("pay page: " + url);
        System.out.println("orientation: " + pay.getRequestedOrientation() + " (1 = portrait)");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            System.out.println("page " + conn.getResponseCode() + ": " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // get(0) is the first request StandInServer logged at that path, which here is the page
        // fetch just made.
        System.out.println("server got: " + server.received("/pay/h5").get(0).form);

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.fennelin.com/?tradeId=1");
        // The toast is posted to the main looper, so it shows only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
