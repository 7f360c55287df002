/*
 * Connects a game's generic pool SDK calls for lifecycle, login and payment to Huawei HMS
 * services. onCreate keeps the activity, starts JosApps initialization and opens the preferences
 * and IAP client that later steps share. login opens the Huawei ID sign-in activity; its result
 * returns through onActivityResult to handleSignInResult, currentPlayerInfo and loginCheck, which
 * passes the player's signature to the server-side login checker. pay first creates an order on
 * the SDK server, then huaweiPay opens the Huawei cashier with the server's query id as the
 * developer payload. The cashier result comes back to onActivityResult, which hands the signed
 * purchase to consumeAsync; that method consumes the purchase only after the SDK server answers
 * success, and queryInventoryAsync replays owned purchases through the same path.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.sybevio.app.sdk.framework.OkHttpClientManager;
import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolReport;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.poolsdk.okhttpp.Request;

import iap.common.IapRequestHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton channel proxy. Results reach the game through the inherited listeners (loginListener,
 * payListenter, logoutListener, exitDialogListener, callBackListener). Every HMS call here is
 * asynchronous, so each outcome is delivered from a Task callback rather than from a return value.
 */
public class PoolProxyChannel extends PoolProxy {
    /**
     * Created lazily by getInstance. init's success callback reports through this static
     * reference, so the object that receives lifecycle calls must be the one getInstance returned.
     */
    private static PoolProxyChannel instance;
    PlayersClient client;
    private Activity mContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String birthday = "";
    private boolean isInit = false;
    /**
     * Request code for the Huawei ID sign-in activity; onActivityResult routes results with this
     * code to handleSignInResult.
     */
    private int REQUEST_SIGN_IN_LOGIN = 1002;
    /**
     * Preferences key under which consumeAsync keeps the query id of the most recent purchase that
     * the server did not confirm.
     */
    private String LAST_QUERYID = "LAST_QUERYID";
    /**
     * Query id of the order currently in the cashier. huaweiPay sets it, and onActivityResult
     * attaches it to the confirmation when the cashier returns code 0.
     */
    private String mThisQueryID = "";
    private boolean isAudlt = true;
    private boolean isPush = false;
    private String REPORT_ERR_URL = "https://log.example/el/log";

    /**
     * Replaced on each login call. logout checks it for null to decide whether an HMS sign-out is
     * needed.
     */
    private HuaweiIdAuthService mHuaweiIdAuthService;
    /**
     * Created in onCreate; consumeAsync and reportPayError consume purchases through this client.
     */
    IapClient mIapClient;
    /**
     * requestId taken from the last purchase intent's payment data. It is used as a preferences
     * key that maps to the query id until the cashier result removes it.
     */
    private String huaweiOrderId;
    /**
     * Set by submitRoleData. consumeAsync and reportPayError read its role and server ids, so role
     * data has to arrive before any purchase is confirmed.
     */
    private PoolRoleInfo mRoleInfo;
    /**
     * Filled from the GAMEBEGIN response in begin and reused by end as the id of the GAMEEND
     * event.
     */
    private String transactionId;

    PoolProxyChannel() {
    }

    /**
     * Double-checked lazy creation: the second null test runs under the class lock, so two threads
     * racing past the first test still create only one instance.
     */
    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            synchronized (PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    @Override
    public void showExitDialog(Activity activity) {
    }

    @Override
    public boolean hasExitDialog() {
        return false;
    }


    @Override
    public void getChannelParams() {

    }

    @Override
    public void onResume(Activity activity) {
        // The floating buoy is shown only after init's success callback has set isInit; until then
        // resume and pause leave it alone.
        if (isInit) {
            Games.getBuoyClient(activity).showFloatWindow();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // mContext must be set before init(), because init and every later HMS callback use it as
        // their context.
        mContext = activity;
        PoolSdkHelper.hasInit = true; // 初始化标记
        init();
        // getPreferences stores data per activity class, so the stored order-to-query-id entries
        // belong to this activity.
        preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        editor = preferences.edit();
        // This client is opened here so it exists before any cashier result or owned-purchase
        // replay needs to consume a purchase.
        mIapClient = Iap.getIapClient(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (isInit) {
            Games.getBuoyClient(activity).hideFloatWindow();
        }
    }


    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }


    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public void openChannelCenter(Activity activity) {
    }


    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public boolean hasSwitchAccount() {
        return true;
    }


    @Override
    public void login(Activity activity, String extra) {
        // Kept so that loginCheck can return this string to the game as the custom field of the
        // login info.
        this.loginCustomString = extra;
        // Default Huawei ID parameters plus an authorization code. The sign-in activity's result
        // comes back to onActivityResult under REQUEST_SIGN_IN_LOGIN.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode()
                .createParams();
        mHuaweiIdAuthService = HuaweiIdAuthManager.getService(activity, authParams);
        activity.startActivityForResult(mHuaweiIdAuthService.getSignInIntent(), REQUEST_SIGN_IN_LOGIN);
    }


    @Override
    public void logout(Activity activity) {
        try {
            // A null service means login has not run in this process, so success is reported
            // without calling sign-out.
            if (null == mHuaweiIdAuthService) {
                this.logoutListener.onLogoutSuccess();
            } else {
                Task<Void> signOutTask = mHuaweiIdAuthService.signOut();
                // onComplete fires whether sign-out succeeds or fails, so the listener always
                // hears success once the task finishes.
                signOutTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        logoutListener.onLogoutSuccess();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void switchAccount(Activity activity) {
        // Reports a logout only; no HMS sign-out is made and mHuaweiIdAuthService is kept.
        logoutListener.onLogoutSuccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sign-in results do not return early. They then reach the payment checks below, which
        // match neither 1002 branch.
        if (requestCode == REQUEST_SIGN_IN_LOGIN) {
            handleSignInResult(data);
        }
        // 4002 is the request code that hpay and huaweiPay use to open the cashier; 4001 is
        // handled the same way.
        if (requestCode == 4002 || requestCode == 4001) {
            if (null == data) {
                PoolSdkLog.logError("data is null");
                return;
            }
            // Parses the cashier result, and the switch below branches on its return code.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(mContext).parsePurchaseResultInfoFromIntent(data);
            Log.e("poolsdklog", "支付码：" + purchaseResultInfo.getReturnCode());
            switch (purchaseResultInfo.getReturnCode()) {
                case 0:
                    // Code 0 confirms the purchase with the query id of the order opened in this
                    // session. It then drops the requestId entry that huaweiPay stored.
                    consumeAsync(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature(), mThisQueryID);
                    editor.remove(huaweiOrderId);
                    editor.commit();
                    huaweiOrderId = "";
                    break;
                // The game is told the payment failed, and owned purchases are then rescanned. A
                // purchase that did go through is therefore still confirmed by consumeAsync.
                case -1:
                    // 用户可能购买失败，需要查询补单
                    PoolSdkLog.logError("用户可能购买失败，需要查询补单");
                    if (payListenter != null) {
                        payListenter.onPayFailed("you have owned the product", "支付失败");
                    }
                    // 查询库存购买未完成的订单
                    queryInventoryAsync();
                    break;
                case 60051:
                    PoolSdkLog.logError("用户已经拥有该商品，无法再次购买");
                    if (payListenter != null) {
                        payListenter.onPayFailed("you have owned the product", "支付失败");
                    }
                    // An empty query id makes consumeAsync take the id from the purchase's
                    // developer payload, because the owned item may come from an earlier order.
                    consumeAsync(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature(), "");
                    editor.remove(huaweiOrderId);
                    editor.commit();
                    huaweiOrderId = "";
                    break;

                case 60000:
                    // 用户 取消支付
                    PoolSdkLog.logError("用户取消支付");
                    // On cancel, no listener is called; only the stored requestId entry is
                    // removed.
                    editor.remove(huaweiOrderId);
                    editor.commit();
                    huaweiOrderId = "";
                    break;

                // Any other code reports a failure but keeps the stored requestId entry in
                // preferences.
                default:
                    if (payListenter != null) {
                        payListenter.onPayFailed("Pay failed", "支付失败");
                    }
                    break;
            }
        } else if (requestCode == 2222) {
            IapClientHelper.parseRespCodeFromIntent(data);
        }
    }


    @Override
    public String verifyRealName(Activity activity) {
        // Returns the birthday field, which starts as an empty string.
        return birthday;
    }


    @Override
    public void pay(Activity activity, final PoolPayInfo poolPayInfo) {
        // These values are captured before the order is created on the server, so huaweiPay uses
        // the game's original pay info in the asynchronous callback.
        final String productID = poolPayInfo.getProductID();
        final String amount = poolPayInfo.getAmount();
        final String productName = poolPayInfo.getProductName();
        // The server order is created first, using the sdkUserId from login. The cashier opens
        // only after this succeeds, because it needs the server's query id.
        PoolPayCreateOrder createOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl());
        createOrder.createOrder(activity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {

                // The query id travels as the developer payload and comes back inside the purchase
                // data, which lets consumeAsync recover it later.
                String queryID = poolOrderInfo.getQueryId();
                huaweiPay(productName, productID, queryID, amount);
            }
            @Override
            public void onCreateOrderFailed(String errorMsg) {
                if (payListenter != null) {
                    // A failed server order is reported with the game's custom field and the
                    // server's error text; the cashier is never opened.
                    payListenter.onPayFailed(poolPayInfo.getCustom(), errorMsg);
                }
            }
        });
    }

    /**
     * Picks the product id from the server's product map, which is a JSON object keyed by id with
     * amount and name fields. The amount must match, and the name breaks ties. Example:
     * {"p1":{"amount":"6","name":"Gold"},"p2":{"amount":"6","name":"Gem"}} with amount "6" and
     * name "Gem" gives "p2".
     */
    private String getProductIdByAmountAndProductName(PoolPayOrderInfo poolPayOrderInfo, PoolPayInfo poolPayInfo) {
        String product_id = null; // 产品ID
        String products = poolPayOrderInfo.getProducts(); // 产品
        String postAmount = poolPayInfo.getAmount(); // 传递的价格
        String productName = poolPayInfo.getProductName(); // 传递的商品名称
        try {
            JSONObject jsonObject = new JSONObject(products);
            Iterator<String> iterator = jsonObject.keys();
            List<String> list = new ArrayList<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject product_object = jsonObject.getJSONObject(key);
                String amount = product_object.getString("amount");
                // A case-insensitive string comparison with no number parsing, so "6" does not
                // match "6.00".
                if (postAmount.equalsIgnoreCase(amount)) {
                    list.add(key);
                }
            }
            // One candidate wins without a name check. With several candidates, the first whose
            // name equals productName wins, and if none does the result is null. With no
            // candidates the result is also null.
            if (list.size() > 0) {
                if (list.size() == 1) {
                    product_id = list.get(0);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject product_object = jsonObject.getJSONObject(list.get(i));
                        String name = product_object.getString("name");
                        if (productName != null && productName.equals(name)) {
                            product_id = list.get(i);
                            return product_id;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return product_id;
    }


    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo poolRoleInfo) {
        // Stored for consumeAsync and reportPayError. callType must not be null, because equals is
        // called on it.
        mRoleInfo = poolRoleInfo;
        String type = poolRoleInfo.getCallType();
        // Call type "1" starts a rescan of owned purchases. "2" and every other value only store
        // the role.
        if (!type.equals("2")) {
            if (type.equals("1")) {
                queryInventoryAsync();
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }


    @Override
    public void onDestroy(Activity activity) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }


    /**
     * When HMS anti-addiction exits the game, this is reported to the game as a logout.
     */
    private AntiAddictionCallback listener = new AntiAddictionCallback() {
        @Override
        public void onExit() {
            logoutListener.onLogoutSuccess();
        }
    };

    /**
     * Starts JosApps with the game auth parameters and the anti-addiction listener. Success and
     * failure arrive on the task listeners below.
     */
    private void init() {
        JosAppsClient appsClient = JosApps.getJosAppsClient(mContext);
        ResourceLoaderUtil.setmContext(mContext);
        Task<Void> initTask = appsClient.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, listener));
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Reports code 11 to the game through the singleton's callback listener.
                instance.callBackListener.poolSdkCallBack(11, "初始化成功");
                PoolSdkLog.logError("init success");
                // The update check starts only after initialization has succeeded.
                checkUpdate();
                // From here on, onResume and onPause show and hide the buoy.
                isInit = true;
                Games.getBuoyClient(mContext).showFloatWindow();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    int rtnCode = apiException.getStatusCode();
                    // Code 7401, which the log describes as a rejected protocol, sends exit result
                    // 1 to the exit dialog listener. This is the same value the confirm button of
                    // exitDialog sends.
                    if (rtnCode == 7401) {
                        PoolSdkLog.logError("has reject the protocol");
                        exitDialogListener.onDialogResult(1, "退出成功");
                    }
                    // Code 907135003 restarts init() from the beginning. This repeats for as long
                    // as the same code comes back.
                    if (rtnCode == 907135003) {
                        init();
                    }
                    PoolSdkLog.logError("错误打印" + rtnCode);
                }
            }
        });
    }

    /**
     * Asks the HMS app update client whether a newer build exists. This runs from init's success
     * callback.
     */
    public void checkUpdate() {
        final AppUpdateClient client = JosApps.getAppUpdateClient(mContext);
        client.checkAppUpdate(mContext, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Missing extras read as 0 or null. Only an ApkUpgradeInfo payload opens the
                    // update dialog; the other values are only logged.
                    int status = intent.getIntExtra("status", 0);
                    int rtnCode = intent.getIntExtra("failcause", 0);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo) {
                        client.showUpdateDialog(mContext, (ApkUpgradeInfo) info, true);
                        PoolSdkLog.logError("checkupadte success");
                    }
                    PoolSdkLog.logError("status=" + status + ",rtncode=" + rtnCode + ",rtnMessage=" + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                PoolSdkLog.logError("info not instanceof ApkUpgradeInfo");
                PoolSdkLog.logError("checkupadte fail");
            }

            @Override
            public void onMarketStoreError(int responseCode) {
                PoolSdkLog.logError("checkupadte fail");
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
                PoolSdkLog.logError("checkupadte fail");
            }
        });
    }

    /**
     * Turns the HMS player into login info for the server-side checker. String concatenation with
     * "" makes a null field the text "null" instead of a null value.
     */
    private void loginCheck(final Player player) {
        PoolLoginInfo poolLoginInfo = createLoginInfo();
        // The player signature becomes the token and the sign timestamp the timestamp. The player
        // id becomes the openid and the level goes into the other field, while the user name is
        // left blank.
        poolLoginInfo.setToken("" + player.getPlayerSign());
        poolLoginInfo.setTimestamp(player.getSignTs());
        poolLoginInfo.setOpenId(player.getPlayerId() + "");
        PoolSdkLog.logError("openid是:" + player.getPlayerId());
        poolLoginInfo.setCustom(loginCustomString);
        poolLoginInfo.setUserName("");
        poolLoginInfo.setOther(player.getLevel() + "");
        // The checker's result is forwarded unchanged to the game's loginListener.
        PoolLoginChecker loginChecker = new PoolLoginChecker(poolLoginInfo, new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
                loginListener.onLoginSuccess(poolLoginInfo);
            }

            @Override
            public void onLoginFailed(String str) {
                loginListener.onLoginFailed(str);
            }
        });
        loginChecker.startCheck();
    }

    /**
     * 上报玩家进入游戏事件
     */
    private void begin() {
        // The event uses a fresh random UUID as its trace id. On success, the returned
        // transactionId is kept and isPush is set, because end needs both.
        final String traceId = UUID.randomUUID().toString();
        client.submitPlayerEvent(traceId, "GAMEBEGIN")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String jsonRequest) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonRequest);
                            transactionId = jsonObject.getString("transactionId");
                            isPush = true;
                        } catch (JSONException e) {
                            PoolSdkLog.logError("parse jsonArray meet json exception");
                            return;
                        }
                        PoolSdkLog.logError("submitPlayerEvent traceId: " + jsonRequest);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            int rtnCode = ((ApiException) e).getStatusCode();
                            String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                            PoolSdkLog.logError(result);
                            // These branches only log the cases the messages describe; the game
                            // gets no callback from begin.
                            if (rtnCode == 7022) {
                                PoolSdkLog.logError("The player is an adult or has not been authenticated by real name");
                            } else if ((rtnCode == 7002 && NetworkUtil.isNetworkAvailable(mContext)) || rtnCode == 7006) {
                                PoolSdkLog.logError("Allow the player to enter the game without checking the remaining time");
                            }
                        }
                    }
                });
    }

    private void end() {
        // If begin has not succeeded, end sends nothing, because there is no transactionId to
        // close.
        if (isPush) {
            client.submitPlayerEvent(transactionId, "GAMEEND")
                    .addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String traceId) {
                            PoolSdkLog.logError("submitPlayerEvent traceId: " + traceId);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (e instanceof ApiException) {
                                String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                                PoolSdkLog.logError(result);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches owned purchases of price type 0, the type the purchase requests here also use. Each
     * one is sent back through consumeAsync.
     */
    private void queryInventoryAsync() {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        com.huawei.hms.iap.IapClient mClient =
                Iap.getIapClient(mContext);
        Task<OwnedPurchasesResult> task = mClient.obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.d("poolsdk", "check huawei order success");
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // Purchase data and signatures are paired by list index. Each is confirmed
                    // with an empty query id, so the developer payload supplies the query id.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        consumeAsync(inAppPurchaseData, inAppSignature, "");
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure is only logged, and any unconsumed purchase stays owned until the next
                // scan.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;

                    apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.d("poolsdklog", "check huawei order fail...code=" + returnCode);
                }
            }
        });
    }

    /**
     * Sends a signed purchase to the SDK server and consumes it in HMS only after the server
     * answers success. queryID may be empty, in which case the purchase's developer payload is
     * used instead.
     */
    private void consumeAsync(String inAppPurchaseData, String inAppPurchaseDataSignature, String queryID) {
        Log.d("poolsdklog", "inAppPurchaseData:" + inAppPurchaseData);
        Log.d("poolsdklog", "inAppPurchaseDataSignature:" + inAppPurchaseDataSignature);

        try {
            // The data is parsed twice: the bean gives the purchase token, and the JSONObject
            // gives orderId and developerPayload. If either key is missing, a JSONException skips
            // the whole confirmation.
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            JSONObject jsonObject = new JSONObject(inAppPurchaseData);
            String hw_orderId = jsonObject.getString("orderId");
            String sdk_queryID = jsonObject.getString("developerPayload");
            Log.d("poolsdklog", "华为订单号：" + hw_orderId);
            // Example: with queryID "" and data {"orderId":"A1","developerPayload":"Q9",...}, the
            // confirmation is sent with queryid "Q9".
            if (queryID.equals("")) {
                Log.d("poolsdklog", "preferences.getString：" + preferences.getString(hw_orderId, ""));
                queryID = sdk_queryID;
            }
            String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
            String url = createPayUrl();
            String json = "";
            // The request body is a JSON array holding one object: the data, signature, query id,
            // role id, server id and openid.
            JSONArray array = new JSONArray();
            JSONObject confirmData = new JSONObject();
            confirmData.put("data", inAppPurchaseData);
            confirmData.put("signature", inAppPurchaseDataSignature);
            confirmData.put("queryid", queryID);
            confirmData.put("roleid", mRoleInfo.getRoleID());
            confirmData.put("serverid", mRoleInfo.getServerID());
            confirmData.put("openid", PoolReport.open_id); // 用户openid

            array.put(confirmData);
            json = array.toString();
            Log.d("poolsdklog", "confirm post data:" + json);
            Log.d("poolsdklog", "pay check url:" + url);
            Log.d("poolsdklog", "queryid:" + queryID);
            final String finalQueryID = queryID;
            OkHttpClientManager.getInstance().post(url, json, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onResponse(String str) {
                    Log.d("poolsdklog", "充值回调结果:" + str);
                    // Only the text "success", in any letter case, triggers consumption. An
                    // unconfirmed purchase therefore stays owned and is picked up again by
                    // queryInventoryAsync.
                    if ("success".equalsIgnoreCase(str)) {
                        //消耗订单
                        IapRequestHelper.consumeOwnedPurchase(mIapClient, purchaseToken);
                        Log.d("poolsdklog", "消耗订单成功");
                        editor.remove(hw_orderId);
                        editor.commit();
                    } else {
                        // The query id is saved both as the last one and under the HMS order id,
                        // so a later pass can still find which order the purchase belongs to.
                        Log.d("poolsdklog", "消耗订单失败，存储上次的订单ID:" + finalQueryID);
                        editor.putString(LAST_QUERYID, finalQueryID);
                        editor.putString(hw_orderId, finalQueryID);
                        editor.commit();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    // On a network error only a log entry is written; the purchase stays
                    // unconsumed.
                    Log.d("poolsdklog", "confirm pay error:" + e.getMessage());
                }
            });
        } catch (Exception e) {
            // This also catches a call made before submitRoleData has set mRoleInfo; in that case
            // nothing is posted.
            e.printStackTrace();
        }
    }

    /**
     * Builds a diagnostic record of type huawei_pay_noqueryid_error from config values, device
     * build fields, the role and the purchase data. It posts the record on a new thread and
     * consumes the purchase after any server response. The purchase token is used only for that
     * consumption and is not part of the record.
     */
    private void reportPayError(final String inAppPurchaseData, final String inAppPurchaseDataSignature, final String purchaseToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index_type", "huawei_pay_noqueryid_error");
            jsonObject.put("gameSimpleName", PoolSdkConfig.getConfigByKey("gamesimplename"));
            jsonObject.put("sdkSimpleName", PoolSdkConfig.getConfigByKey("sdksimplename"));
            jsonObject.put("sdkVersionCode", PoolSdkConfig.getConfigByKey("sdkversioncode"));
            jsonObject.put("androidVersion", Build.VERSION.RELEASE);
            jsonObject.put("phoneModel", Build.MODEL);
            jsonObject.put("phoneBrand", Build.BRAND);
            jsonObject.put("roleid", mRoleInfo.getRoleID());
            jsonObject.put("serverid", mRoleInfo.getServerID());
            jsonObject.put("openid", PoolReport.open_id); // 用户openid
            jsonObject.put("inAppPurchaseData", inAppPurchaseData);
            jsonObject.put("inAppPurchaseDataSignature", inAppPurchaseDataSignature);
            PoolSdkLog.logError("report pay error:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final OkHttpClientManager manager = OkHttpClientManager.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The record is wrapped in brackets, so the body is a one-element JSON array
                    // like the one consumeAsync sends.
                    manager.post(REPORT_ERR_URL, "[" + jsonObject.toString() + "]", new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onResponse(String str) {
                            // Consumption does not depend on the response text; an error callback
                            // leaves the purchase owned.
                            IapRequestHelper.consumeOwnedPurchase(mIapClient, purchaseToken);
                        }

                        @Override
                        public void onError(Request request, Exception e) {

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens the cashier for a catalog product of price type 0, carrying the query id as the
     * developer payload. The result arrives in onActivityResult under 4002.
     */
    private void hpay(String productID, String queryID) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productID);
        req.setPriceType(0);
        req.setDeveloperPayload(queryID);
        com.huawei.hms.iap.IapClient mClient =
                Iap.getIapClient(mContext);
        Task<PurchaseIntentResult> task = mClient.createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 获取支付意图
                Status status = result.getStatus();
                // Without a resolution nothing is opened and the game is not told. A
                // SendIntentException is swallowed.
                if (status.hasResolution()) {
                    try {
                        // 拉起收银台
                        status.startResolutionForResult(mContext, 4002);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    // Per the comment below, status 60055 opens the HMS upgrade entry under
                    // request code 2222. Other codes end silently.
                    if (status.getStatusCode() == 60055) {
                        if (status.hasResolution()) {
                            try {
                                // 检测是否有可用版本，有则拉起升级入口。
                                status.startResolutionForResult(mContext, 2222);
                            } catch (IntentSender.SendIntentException exp) {
                            }

                        }
                    } else {
                        // 其他相关状态码，请参考IapApiException类。

                    }
                }
            }
        });
    }

    /**
     * Opens the priced purchase cashier in CNY for the given name, id and amount, carrying queryID
     * as the developer payload. The cashier result comes back to onActivityResult under request
     * code 4002.
     */
    private void huaweiPay(String productName, String productID, String queryID, String amount) {
        // Saved so that a return code 0 in onActivityResult can confirm the purchase with this
        // order's query id.
        mThisQueryID = queryID;
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency("CNY"); // 人民币
        req.setDeveloperPayload(queryID);
        req.setPriceType(0);
        req.setSdkChannel("1");
        req.setProductName(productName);

        // Expects a whole-number amount string: "6" is sent as "6.00".
        req.setAmount(amount + ".00");
        req.setProductId(productID);
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        Log.d("huawei", req.toString());
        PoolSdkLog.logError("huawei getAmount:" + req.getAmount());
        PoolSdkLog.logError("huawei getCountry:" + req.getCountry());
        PoolSdkLog.logError("huawei getCurrency:" + req.getCurrency());
        PoolSdkLog.logError("huawei getDeveloperPayload:" + req.getDeveloperPayload());
        PoolSdkLog.logError("huawei getProductId:" + req.getProductId());
        PoolSdkLog.logError("huawei getProductName:" + req.getProductName());
        PoolSdkLog.logError("huawei getReservedInfor:" + req.getReservedInfor());
        PoolSdkLog.logError("huawei getSdkChannel:" + req.getSdkChannel());
        PoolSdkLog.logError("huawei getServiceCatalog:" + req.getServiceCatalog());
        PoolSdkLog.logError("huawei getPriceType:" + req.getPriceType());
        Iap.getIapClient(mContext).createPurchaseIntentWithPrice(req)
                .addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult purchaseIntentResult) {
                        Log.d("poolsdklog", "paymentData:" + purchaseIntentResult.getPaymentData());
                        Log.d("poolsdklog", "getReturnCode:" + purchaseIntentResult.getReturnCode());
                        Log.d("poolsdklog", "getPaymentSignature:" + purchaseIntentResult.getPaymentSignature());
                        try {
                            // The requestId in the payment data becomes the preferences key for
                            // queryID. If parsing fails, this is ignored and the cashier still
                            // opens.
                            JSONObject jsonObject = new JSONObject(purchaseIntentResult.getPaymentData());
                            huaweiOrderId = jsonObject.getString("requestId");
                            editor.putString(huaweiOrderId, queryID);
                            Log.d("poolsdklog", "huaweiOrderId:" + huaweiOrderId);
                            Log.d("poolsdklog", "queryID:" + queryID);
                            editor.commit();

                        } catch (Exception e) {

                        }
                        if (purchaseIntentResult == null) {
                            PoolSdkLog.logError("result is null");
                            return;
                        }
                        Status status = purchaseIntentResult.getStatus();
                        if (status == null) {
                            PoolSdkLog.logError("status is null");
                            return;
                        }
                        // 调用startResolutionForResult方法，拉起华为IAP提供的小额免密收银台收银页面商品。即使初次使用，购买流程中会有相应的引导。
                        IapRequestHelper.startResolutionForResult(mContext, status, 4002);
                        // 请按照华为IAP提供的小额免密收银台收银页面的引导进行后续操作。

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exp) {
                        if (exp instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) exp;
                            Status status = apiException.getStatus();
                            // Status 60055 first opens the update resolution under request code
                            // 2222. After that, every failure, 60055 included, is reported to
                            // payListenter.
                            if (status.getStatusCode() == 60055) {
                                if (status.hasResolution()) {
                                    try {
                                        // 检测是否有可用版本，有则拉起升级入口。
                                        status.startResolutionForResult(mContext, 2222);
                                    } catch (IntentSender.SendIntentException exp1) {
                                    }

                                }
                            } else {
                                // 其他相关状态码，请参考IapApiException类。

                            }
                        }
                        PoolSdkLog.logError("调起支付错误：" + exp);
                        if (payListenter != null) {
                            payListenter.onPayFailed("调起支付错误：" + exp, "支付失败");
                        }
                    }
                });
    }

    /**
     * Confirm sends result 1 and cancel sends -1 to exitDialogListener.
     */
    private void exitDialog(final Activity mActivity) {
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(mActivity);
        exitDialog.setTitle("确定要退出游戏吗？");
        exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
        exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        exitDialog.show();
    }


    /**
     * Loads the current player for the signed-in Huawei ID and passes it to loginCheck. A failure
     * is only logged, and loginListener is never called.
     */
    private void currentPlayerInfo(AuthHuaweiId huaweiId) {
        PlayersClient client = Games.getPlayersClient(mContext, huaweiId);
        Task<Player> task = client.getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i("hz", "getPlayerInfo Success, player info: " + player.toString());
                loginCheck(player);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.e("hz", "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                }
            }
        });
    }

    /**
     * A null intent or a failed parse only logs, so in either case the game receives no login
     * callback.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            Log.i("TAG", "signIn intent is null");
            return;
        }

        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                Log.i("TAG", "sign in success.");
                currentPlayerInfo(huaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
            }
        });
    }
}
