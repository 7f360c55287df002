/*
 * On a failed game-server login, toasts "loginAgain" and then calls the shell's own
 * ToShell_SdkLogin entry with empty data, through the same IxbetroCom dispatch the game uses. The
 * answer of that call is discarded.
 */
package com.ixbetro.shell.listener.impl;

import android.widget.Toast;

import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.util.ResoureUtil;
import com.mofang.api.MofangAPI;

/**
 * 登录游戏服务器异常: the player logs in again.
 */
public class LoginGameServerErrorListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "loginAgain"), Toast.LENGTH_SHORT);
		IxbetroCom.callShellFunction(ToCallShell.ToShell_SdkLogin.getValue(), "");
		return "";
	}
}
