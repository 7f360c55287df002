/*
 * Handles the game's server choice. The chosen server id is stored with the login SDK and posted,
 * together with every SDK login parameter, to an auth URL. A background thread reads that server's
 * info to switch game statistics on or off, and the handler shows a progress dialog only if the
 * request is still running after 200 ms. A reply with code "0" notifies the SDK login handler and
 * passes the raw reply to the game as ToGame_IdentityResult; any other outcome shows a toast. The
 * method always returns "".
 */
package com.ixbetro.shell.listener.impl;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.ixbetro.components.stat.StepStat.StepType;
import com.ixbetro.shell.Config;
import com.ixbetro.shell.IxbetroCom;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;
import com.ixbetro.shell.listener.ToCallGame;
import com.ixbetro.shell.listener.ToCallShell;
import com.ixbetro.util.HttpConnection;
import com.ixbetro.util.HttpConnection.CallbackListener;
import com.ixbetro.util.ResoureUtil;
import com.ixbetro.util.StringUtil;
import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取用户服务器信息
 */
public class GetIdentityListener implements IToCallListener {
	private ProgressDialog loading = null;

	@Override
	public String toCall(String data) {
		// An empty id shows the selectServer toast and sends nothing; a non-numeric id makes
		// Integer.valueOf throw NumberFormatException.
		if(StringUtil.isEmpty(data)){
			MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "selectServer"), Toast.LENGTH_SHORT);
		} else {
			IxbetroHelper.statStepOfStartUp(StepType.SelectServer);
			final int serverId = Integer.valueOf(data);
			MofangAPI.getLoginDelegate().setSelectServerId(serverId);
			Map<String, String> loginParams = MofangAPI.getLoginDelegate().loginParams();
			// Without login parameters the request cannot be built, so the user is told to log in
			// again and ToShell_SdkLogin is sent back into the shell.
			if (loginParams == null || loginParams.isEmpty()) {
				MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "loginAgain"), Toast.LENGTH_SHORT);
				IxbetroCom.callShellFunction(ToCallShell.ToShell_SdkLogin.getValue(), "");
				return "";
			}
			List<BasicNameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("serverId", String.valueOf(serverId)));
			
			for (Entry<String, String> entry : loginParams.entrySet()) {
				params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			
			String authUrl;
			// A "url" login parameter overrides the configured BridgeUrl and is also sent along as
			// a request parameter.
			if(loginParams.containsKey("url")){
				authUrl = loginParams.get("url");
			}else{
				authUrl = Config.instance().BridgeUrl;
			}
			Log.e("GetIdentityListener", "authUrl:"+ authUrl);
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject json = MofangAPI.getLoginDelegate().getSelectServerInfo(serverId);
					try {
						// Statistics are on only when isOpenStat is exactly 1; a reply without
						// that integer is logged and leaves isGameStat as it was.
						IxbetroHelper.isGameStat = (json.getInt("isOpenStat") == 1); 
					} catch (JSONException e) {
						Log.e("GetIdentityListener", "json 格式有误      json:"+ json, e);
					}
				}
			}).start();
			
			// A second call while the dialog is showing only closes the dialog and returns without
			// a new request, although the server id is already stored and the info thread already
			// started.
			if(null != loading && loading.isShowing()){
				loading.dismiss();
				return "";
			}else{
				longTime = true;
			}
			// 200毫秒后仍在请求时显示加载框
			IxbetroHelper.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The HTTP callback clears longTime, so a reply within 200 ms means the dialog
					// never appears; the dialog is created once and reused afterwards.
					if(longTime){
						if(null == loading){
							loading = ProgressDialog.show(IxbetroHelper.getActivity(), "", ResoureUtil.getString(IxbetroHelper.getActivity(), "requestLoginServer"));
							loading.setCancelable(true);
						}else{
							loading.show();
						}
					}
				}
			}, 200);
			
			HttpConnection.create(authUrl, params, new CallbackListener() {
				@Override
				public void callBack(int state, String json) {
					longTime = false;
					IxbetroHelper.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if(null != loading && loading.isShowing()){
								loading.dismiss();
							}
						}
					}, 100);
					
					// If the body does not parse as JSON, args stay empty, the code check below
					// fails, and the login-failed toast is shown.
					if(HttpURLConnection.HTTP_OK == state && !StringUtil.isEmpty(json)){
						EventArgs args = new EventArgs();
						try {
							JSONObject obj = new JSONObject(json);
							Iterator<String> it = obj.keys();
							while (it.hasNext()) {
								String key = it.next();
								args.addEventData(key, obj.getString(key));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Log.e("GetIdentityListener", "json 格式有误      json:"+ json, e);
						}
						
						if("0".equals(args.getEventData("code"))){
							// 通知账号中心
							MofangAPI.getLoginHandler().onLoginCompleted(args);
							// 通知用户登录成功
							IxbetroCom.callGameFunction(ToCallGame.IdentityResult.getValue(), json);
							IxbetroHelper.statStepOfStartUp(StepType.BridgeLoginSuccess);
						} else {
							MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "LoginServerLoginFailed"), Toast.LENGTH_SHORT);
						}
					}else {
						MofangAPI.getCommonDelegate().showToast(ResoureUtil.getString(IxbetroHelper.getActivity(), "LoginServerConnectFailed"), Toast.LENGTH_SHORT);
					}
				}
			}).exec(true);
			
			IxbetroHelper.statStepOfStartUp(StepType.BridgeLogin);
			IxbetroHelper.closeService();
		}
		return "";
	}
	
	/**
	 * Shared by toCall, the delayed dialog task and the HTTP callback; true means a reply is still
	 * awaited.
	 */
	private boolean longTime = true;
}
