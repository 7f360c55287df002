/*
 * Demo screen that fills one map of payment parameters in onCreate and passes it, with handler, to
 * WebStarter's webPay when either of two buttons is clicked. Each button first sets layoutType in
 * both the field and the map, so the map keeps the last choice between clicks. Results arrive as
 * messages on handler: what 0 is shown and logged as success, and what 1 as failure along with
 * errorCode and errorMessage taken from the message's data bundle.
 */
package com.fennelin.paysdk.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fennelin.paysdk.web.WebStarter;
import com.fennelin.paysdk.web.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import qyj.huawei.R;

public class MainActivity extends Activity {
    private Button portButton; // 竖屏H5支付页面
    private Button landButton; // 横屏H5支付页面
    private Map<String, String> payParams; // 计费参数
    private String key = "YOUR_PAY_KEY"; // 密钥
    private String partnerId = "YOUR_PARTNER_ID";     // 商户id
    private String appId = "YOUR_APP_ID";               // 应用id
    private String qn = "yeap1180_14536_001";     // 渠道号
    private String money = "0.01";                // 支付金额
    /**
     * Computed once when the activity object is built, so every click in the same activity
     * instance sends the same order number.
     */
    private String tradeId = System.currentTimeMillis() + "";  // 订单号
    private String tradeName = "30天月度礼包";    // 商品名称
    private String redirectUrl = "http://www.fennelin.com"; // 支付成功跳转到的页面
    private String notifyUrl = "http://www.baidu.com";  // 支付成功回调页面地址
    private String includeChannels = "";              // 支付渠道
    private String layoutType = "land";            // 支付页面布局 land(横向)，port(纵向)

    /**
     * Created during field initialisation with no looper argument, so it binds to the thread
     * constructing the activity and handleMessage runs there, where the Toasts are shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    Toast.makeText(MainActivity.this, "计费成功", Toast.LENGTH_LONG).show();
                    LogUtils.d("MainActivity", "计费成功");
                    break;
                }
                case 1: {
                    Toast.makeText(MainActivity.this, "计费失败", Toast.LENGTH_LONG).show();
                    LogUtils.d("MainActivity", "计费失败");
                    // Bundle.getString returns null for a missing key, so an absent code or
                    // message is logged as "null" rather than failing.
                    LogUtils.d("MainActivity", "错误码：" + msg.getData().getString("errorCode"));
                    LogUtils.d("MainActivity", "错误信息：" + msg.getData().getString("errorMessage"));
                    break;
                }
                // Any other what value is ignored apart from the super call.
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emui_color_gray_1);
        // Filled before the listeners are attached, so every key is already present when a click
        // reaches webPay; layoutType starts as "land".
        payParams = new HashMap<String, String>();
        payParams.put("partnerId", partnerId);
        payParams.put("key", key);
        payParams.put("money", money);
        payParams.put("tradeId", tradeId);
        payParams.put("appId", appId);
        payParams.put("qn", qn);
        payParams.put("tradeName", tradeName);
        payParams.put("notifyUrl", notifyUrl);
        payParams.put("redirectUrl", redirectUrl);
        payParams.put("includeChannels", includeChannels);
        payParams.put("layoutType", layoutType);

        portButton = findViewById(R.id.ag_sdk_cbg_root);
        portButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map holds its own reference to the string, so reassigning the field alone
                // would not change what webPay reads; both must be set.
                layoutType = "port";
                payParams.put("layoutType", layoutType);
                //调用计费接口
                WebStarter.getInstance().webPay(MainActivity.this, payParams, handler);
            }
        });

        landButton = findViewById(R.id.agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034);
        landButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutType = "land";
                payParams.put("layoutType", layoutType);
                //调用计费接口
                WebStarter.getInstance().webPay(MainActivity.this, payParams, handler);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_endisable_service, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

}
