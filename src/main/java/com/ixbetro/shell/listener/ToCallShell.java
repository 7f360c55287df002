/*
 * Maps each function name the game sends to the shell onto a constant and, for most constants,
 * onto the IToCallListener class that handles it. getCallType turns an incoming string such as
 * ToShell_Pay into its constant, and getClazz then gives the handler class. Constants built with
 * the one-argument constructor, such as CreateRole or ToShell_SDKInit, carry a null class.
 * Matching goes by the stored string, not the constant name, and several differ:
 * GetLocalNotificationData answers to ToShell_SendLocalNotificationData and CloseLogo to
 * ToShell_ToCloseLogo. The shell uses the same strings to call itself, as GetIdentityListener does
 * with ToShell_SdkLogin.getValue().
 */
package com.ixbetro.shell.listener;

import com.ixbetro.shell.listener.impl.AutoDownloadListener;
import com.ixbetro.shell.listener.impl.ChangeAccountListener;
import com.ixbetro.shell.listener.impl.CloseGroupNoticesListener;
import com.ixbetro.shell.listener.impl.CloseLogoListener;
import com.ixbetro.shell.listener.impl.DownloadResErrorListener;
import com.ixbetro.shell.listener.impl.DownloadResMd5ErrorListener;
import com.ixbetro.shell.listener.impl.ExitListener;
import com.ixbetro.shell.listener.impl.GetConfigListener;
import com.ixbetro.shell.listener.impl.GetIdentityListener;
import com.ixbetro.shell.listener.impl.GetLocalNotificationDataListener;
import com.ixbetro.shell.listener.impl.GetPreLoadDataListener;
import com.ixbetro.shell.listener.impl.GetServerListFailListener;
import com.ixbetro.shell.listener.impl.GetVersionListener;
import com.ixbetro.shell.listener.impl.LoggerListener;
import com.ixbetro.shell.listener.impl.LoginGameServerErrorListener;
import com.ixbetro.shell.listener.impl.ManualDownloadListener;
import com.ixbetro.shell.listener.impl.NetStatusListener;
import com.ixbetro.shell.listener.impl.OpenBrowserListener;
import com.ixbetro.shell.listener.impl.PayListener;
import com.ixbetro.shell.listener.impl.PlayerInfoListener;
import com.ixbetro.shell.listener.impl.PlayerStepListener;
import com.ixbetro.shell.listener.impl.RecorderCancelListener;
import com.ixbetro.shell.listener.impl.RecorderEndListener;
import com.ixbetro.shell.listener.impl.RecorderPlayListener;
import com.ixbetro.shell.listener.impl.RecorderPlayStopListener;
import com.ixbetro.shell.listener.impl.RecorderResendListener;
import com.ixbetro.shell.listener.impl.RecorderStartListener;
import com.ixbetro.shell.listener.impl.RequestPermissionListener;
import com.ixbetro.shell.listener.impl.ResoureListFailListener;
import com.ixbetro.shell.listener.impl.SDKLoginListener;
import com.ixbetro.shell.listener.impl.SelectImageListener;
import com.ixbetro.shell.listener.impl.ServerListResultListener;
import com.ixbetro.shell.listener.impl.ShowPrivacyViewListener;
import com.ixbetro.shell.listener.impl.ToCheckPermissionListener;
import com.ixbetro.shell.listener.impl.ToCheckPrivacyListener;
import com.ixbetro.shell.listener.impl.VersionUpdateCheckerListener;

/**
 * 应用调底层
*/
public enum ToCallShell {
    GetConfig("ToShell_GetConfig", GetConfigListener.class),//获取服务器列表
    ServerListResult("ToShell_ServerListResult", ServerListResultListener.class), //获取服务器列表成功，
    GetServerListFail("ToShell_GetServerListFail", GetServerListFailListener.class),//获取服务器列表失败
    /**
     * LocalServerId is handled by VersionUpdateCheckerListener, not by a class named after the
     * call.
     */
    LocalServerId("ToShell_LocalServerId", VersionUpdateCheckerListener.class),//本地服务器ID
    ManualDownload("ToShell_ManualDownload", ManualDownloadListener.class),//手动下载
    AutoDownload("ToShell_AutoDownload", AutoDownloadListener.class),//自动下载
    ResoureListFail("ToShell_ResoureListFail", ResoureListFailListener.class),//获取资源列表失败
    DownloadResError("ToShell_DownloadResError", DownloadResErrorListener.class), //下载资源异常
    DownloadResMd5Error("ToShell_DownloadResMd5Error", DownloadResMd5ErrorListener.class), //校验资源失败，MD5校验异常
    /**
     * Both the constant and its string are ToShell_SdkLogin; GetIdentityListener sends this entry
     * to restart the SDK login when no login parameters are available.
     */
    ToShell_SdkLogin("ToShell_SdkLogin", SDKLoginListener.class),//执行登录逻辑
    GetIdentity("ToShell_GetIdentity", GetIdentityListener.class),// 获取游戏身份
    Pay("ToShell_Pay", PayListener.class),// 付费
    NetStatus("ToShell_NetStatus", NetStatusListener.class),// 请求网络状态
    CloseGroupNotices("ToShell_CloseGroupNotices", CloseGroupNoticesListener.class),// 关闭群公告
    GetVersion("ToShell_GetVersion", GetVersionListener.class), // 获取客户端版本号，用于查询版本是否过期
    LoginGameServerError("ToShell_LoginGameServerError", LoginGameServerErrorListener.class), // 登录游戏服务器异常
    PlayerInfo("ToShell_PlayerInfo", PlayerInfoListener.class), // 玩家信息
    /**
     * From CreateRole to FinishInstance, every entry except OpenBrowser has no listener class, so
     * getClazz returns null for it and callers must allow for that.
     */
    CreateRole("ToShell_CreateRole"), // 创建角色
    UpgradeLvl("ToShell_UpgradeLvl"), // 角色升级
    ConsumeGold("ToShell_ConsumeGold"), // 消费钻石
    OpenWebView("ToShell_OpenWebView"), // 打开指定界面
    OpenBrowser("ToShell_OpenBrowser", OpenBrowserListener.class), // 打开浏览器
    OpenUserCenter("ToShell_OpenUserCenter"), // 打开用户中心
    OpenBBS("ToShell_OpenBBS"),//打开论坛
    PaySuccess("ToShell_PaySuccess"), // 付费成功
    ThirdShare("ToShell_ThirdShare"), // 分享
    GetChannelName("ToShell_GetChannelName"),//获取渠道标识
    AddGold("ToShell_AddGold"), // 增加钻石
    AddItem("ToShell_AddItem"), // 获取道具
    UseItem("ToShell_UseItem"), // 使用道具
    StartInstance("ToShell_StartInstance"), // 开始关卡
    FinishInstance("ToShell_FinishInstance"), // 完成关卡
    SelectImage("ToShell_SelectImage", SelectImageListener.class), //选择图片
    Exit("ToShell_Exit", ExitListener.class), // 退出游戏
    Logger("ToShell_Logger", LoggerListener.class), // 日志系统
    ChangeAccount("ToShell_ChangeAccount", ChangeAccountListener.class), // 切换账号
    CloseLogo("ToShell_ToCloseLogo", CloseLogoListener.class), // 关闭LOGO
    PlayerStep("ToShell_PlayerStep", PlayerStepListener.class),//提交当前玩家步骤
    // 点击进入游戏触发(预下载数据)
    GetPreLoadData("ToShell_GetPreLoadData", GetPreLoadDataListener.class),
    // 开始录音
    RecorderStart("ToShell_RecorderStart", RecorderStartListener.class),
    //结束录音
    RecorderEnd("ToShell_RecorderEnd", RecorderEndListener.class),
    //播放录音
    RecorderPlay("ToShell_RecorderPlay", RecorderPlayListener.class),
    //取消录音
    RecorderCancel("ToShell_RecorderCancel", RecorderCancelListener.class),
    //停止播放
    RecorderPlayStop("ToShell_RecorderPlayStop", RecorderPlayStopListener.class),
    //重新发送录音
    RecorderResend("ToShell_RecorderResend", RecorderResendListener.class),
    //发送消息给底层
    GetLocalNotificationData("ToShell_SendLocalNotificationData", GetLocalNotificationDataListener.class),

    // 用于申请权限
    ToCheckPermission("ToShell_ToCheckPermission", ToCheckPermissionListener.class),
    /**
     * RequestPermission only starts the system request and returns at once; the outcome reaches
     * the game later as ToGame_PermissionCall. ToCheckPermission, by contrast, answers
     * synchronously with "true" or "false".
     */
    RequestPermission("ToShell_RequestPermission", RequestPermissionListener.class),
    // 用于实名认证
    VerifyRealName("ToShell_VerifyRealNameState"),//设置实名认证状态
    HasRealNameVerifyView("ToShell_HasRealNameVerifyView"),//判断有无实名验证界面
    RealNameVerifyView("ToShell_RealNameVerifyView"),//实名认证界面
    /**
     * ToCheckPrivacy answers synchronously from stored preferences, while ShowPrivacyView shows a
     * dialog and reports its callback later as ToGame_PrivacyCall.
     */
    ToCheckPrivacy("ToShell_ToCheckPrivacy", ToCheckPrivacyListener.class),
    ShowPrivacyView("ToShell_ShowPrivacyView", ShowPrivacyViewListener.class),
    ToShell_SDKInit("ToShell_SDKInit");


    /**
     * Package-private and set by both constructors; the empty default is always replaced, since
     * every constant passes a string.
     */
    String value = "";
    /**
     * Stays null for constants made with the one-argument constructor.
     */
    Class<? extends IToCallListener> clazz;

    private ToCallShell(String value) {
        this.value = value;
    }

    private ToCallShell(String value, Class<? extends IToCallListener> clazz) {
        this.value = value;
        this.clazz = clazz;
    }

    public String getValue() {
        return value;
    }

    public Class<? extends IToCallListener> getClazz() {
        return clazz;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose string equals the
     * argument exactly, case included. For example, "ToShell_Pay" yields Pay, while "toshell_pay"
     * or an unknown name yields null. A null argument also yields null, because equals(null) is
     * false on every stored string. Each call copies the values() array and makes one comparison
     * per constant.
     */
    public static ToCallShell getCallType(String value) {
        for (ToCallShell call : ToCallShell.values()) {
            if (call.value.equals(value)) {
                return call;
            }
        }
        return null;
    }
}
