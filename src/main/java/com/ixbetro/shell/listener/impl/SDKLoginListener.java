/*
 * Records the SdkLogin startup step, then runs the account SDK's login through sendToMainThread. A
 * successful login's parameter map goes to the game as one JSON object through LoginSuccess. A
 * failure is only logged, so the game hears nothing.
 */
package com.ixbetro.shell.listener.impl;

import android.util.Log;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;
import com.mofang.api.LoginDelegate;
import com.mofang.api.MofangAPI;

import org.json.JSONObject;

import java.util.Map;

/**
 * 执行登录逻辑: the account SDK's login, on the main thread as its views need.
 */
public class SDKLoginListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		IxbetroHelper.statStepOfStartUp(StepType.SdkLogin);
		// toCall returns at once; the login result arrives later through the callback.
		IxbetroHelper.sendToMainThread(new Runnable() {
			@Override
			public void run() {
				MofangAPI.getLoginDelegate().login(IxbetroHelper.getActivity(), new LoginDelegate.LoginCallback() {
					@Override
					public void onLoginSuccess(Map<String, String> loginParams) {
						IxbetroCom.callGameFunction(ToCallGame.LoginSuccess.getValue(), new JSONObject(loginParams).toString());
					}

					@Override
					public void onLoginFailed(String msg) {
						Log.e("SDKLoginListener", "login failed: " + msg);
					}
				});
			}
		});
		return "";
	}
}
