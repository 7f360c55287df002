/*
 * Reports an SDK account to the URL in params[0] with channel, MAC, device UUID and game id, at
 * most once per account. A boolean preference keyed by the account string params[1] records
 * success. It is set only after HTTP 200, so offline or failed attempts leave it false and the
 * account is sent again on the next call.
 */
package com.melneto.qianyun.action;

import android.content.Context;

import com.melneto.qianyun.util.HttpConnection;
import com.melneto.qianyun.util.NetUtils;
import com.melneto.qianyun.util.Pair;
import com.melneto.qianyun.util.SharedPreferencesUtil;
import com.ixbetro.util.DeviceUUID;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SDKLoginAction implements IAction {

	@Override
	public void handler(final Context context, String gameQn, String gameId, final String... params) {
		// each account is reported only once
		if (SharedPreferencesUtil.getBoolean(context, params[1], false)) {
			// params[1] is read first, so an array with fewer than two entries throws before
			// anything else runs.
			return;
		}
		
		final List<Pair> pairs = new ArrayList<Pair>();
		pairs.add(new Pair("ACCOUNTS", params[1]));
		pairs.add(new Pair("GAME_QN", gameQn));
		pairs.add(new Pair("MAC", NetUtils.getLocalMacAddress(context)));
		pairs.add(new Pair("IMEI_OR_IDFA", DeviceUUID.obtain(context).getDeviceUUID()));
		pairs.add(new Pair("GAME_ID", gameId));
		if (!NetUtils.checkNetWorkStatus(context)) {
			// The flag is not set here, so a later online call still reports this account.
			Actions.uploadDataFailed(context, pairs, "/app/sdkuser.do");
			return;
		}
		HttpConnection.create(params[0], pairs, new HttpConnection.CallbackListener() {
			@Override
			public void callBack(int code, String result) {
				if (code == HttpURLConnection.HTTP_OK) {
					// Setting the flag only on success is what makes later calls for this account
					// return early.
					SharedPreferencesUtil.setBoolean(context, params[1], true);
				} else {
					Actions.uploadDataFailed(context, pairs, "/app/sdkuser.do");
				}
			}
		}).exec(false);
	}

}
