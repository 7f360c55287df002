/*
 * Answers the game with one JSON object: the five Config fields under their own names, plus
 * "version" from IxbetroHelper. A null field leaves its key out, because org.json's put with a
 * null value removes the key.
 */
package com.ixbetro.shell.listener.impl;

import com.ixbetro.shell.Config;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取配置: the shell's settings and the app's version as JSON.
 */
public class GetConfigListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		Config config = Config.instance();
		JSONObject json = new JSONObject();
		try {
			json.put("uuid", config.uuid);
			json.put("Game_Key", config.Game_Key);
			json.put("QD_Key", config.QD_Key);
			json.put("Service_Url", config.Service_Url);
			json.put("BridgeUrl", config.BridgeUrl);
			json.put("version", IxbetroHelper.getVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
