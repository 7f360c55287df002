/*
 * Names the events the shell pushes into the game. Each constant holds the string passed as the
 * function name to IxbetroCom.callGameFunction, as GetIdentityListener does with IdentityResult
 * and the permission and privacy listeners do with PermissionCall and PrivacyCall. Unlike
 * ToCallShell, it has no lookup from a string back to a constant.
 */
package com.ixbetro.shell.listener;

/**
 * 底层调应用调用的方法
 */
public enum ToCallGame {
    StartUp("ToGame_StartUp"),//开始启动App

    LoginSuccess("ToGame_LoginSuccess"),//登陆成功
    IdentityResult("ToGame_IdentityResult"),//获取用户服务器信息成功
    GroupNotices("ToGame_GroupNotices"),//群公告信息
    ShowVersionUpdateDlg("ToGame_ShowVersionUpdateDlg"),//显示版本更新信息
    ShowDownloadDlg("ToGame_ShowDownloadDlg"),//显示下载信息
    /**
     * The sent string is ToGame_updateProgress with a lower-case u, so it cannot be built from the
     * constant name.
     */
    UpdateProgress("ToGame_updateProgress"),//更新进度
    DownloadError("ToGame_DownloadError"),//资源下载异常信息
    EndCheckUpdate("ToGame_EndCheckUpdate"),//完成更新信息
    LogoClosed("ToGame_LogoClosed"),//启动底层逻辑
    ChangeAccount("ToGame_ChangeAccount"),//切换账号成功
    ChangeAccountInGame("ToGame_ChangeAccountInGame"),//游戏内切换账号成功
    GetLocalNotificationData("ToGame_GetLocalNotificationData"),//获取同步到服务器的本地化的数据
    SDKInitSuccess("ToGame_SDKInitSuccess"),//SDK初始化成功
    GetImageNames("ToGame_GetImageNames"),//获取即将上传的图片名称
    RecorderData("ToGame_RecorderData"),//返回录音数据
    RecorderPlayEnd("ToGame_RecorderPlayEnd"),//播放完成
    /**
     * The constant says Send2Server, but the string sent is ToGame_RecorderSendToServer.
     */
    RecorderSend2Server("ToGame_RecorderSendToServer"),//录音完毕，发消息到服务端
    DownloadRecorderFailed("ToGame_DownloadRecorderFailed"),//下载录音下载失败
    RecorderPlayStart("ToGame_RecorderPlayStart"),//播放开始
    RecorderPlayError("ToGame_RecorderPlayError"),//播放发生异常
    AudioNormal("ToGame_AudioNormal"),//收到正常状态
    AudioInCall("ToGame_AudioInCall"),//收到来电状态
    PermissionCall("ToGame_PermissionCall"),//权限申请
    VerifyRealNameSuccess("ToGame_VerifyRealNameSuccess"),
    // 隐私与用户协议
    PrivacyCall("ToGame_PrivacyCall");

    String value = "";

    private ToCallGame(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
