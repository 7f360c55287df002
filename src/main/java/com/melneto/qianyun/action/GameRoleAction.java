/*
 * Reports a created game role by posting account, registration time, nickname, server id, player
 * id, channel, MAC, device UUID and game id to the URL in params[0]. When offline, or on any
 * response other than HTTP 200, the pairs go to Actions.uploadDataFailed under "/app/gamerole.do".
 */
package com.melneto.qianyun.action;

import android.content.Context;

import com.melneto.qianyun.util.HttpConnection;
import com.melneto.qianyun.util.NetUtils;
import com.melneto.qianyun.util.Pair;
import com.ixbetro.util.DeviceUUID;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class GameRoleAction implements IAction {

	@Override
	public void handler(final Context context, String gameQn, String gameId, String... params) {
		final List<Pair> pairs = new ArrayList<Pair>();
		// params[1] to params[5] are read before the network check, so fewer than six entries
		// throws ArrayIndexOutOfBoundsException even when offline.
		pairs.add(new Pair("ACCOUNTS", params[1]));
		pairs.add(new Pair("REG_TIME", params[2]));
		pairs.add(new Pair("NICKNAME", params[3]));
		pairs.add(new Pair("SERVER_ID", params[4]));
		pairs.add(new Pair("playerId", params[5]));
		pairs.add(new Pair("GAME_QN", gameQn));
		pairs.add(new Pair("MAC", NetUtils.getLocalMacAddress(context)));
		pairs.add(new Pair("IMEI_OR_IDFA", DeviceUUID.obtain(context).getDeviceUUID()));
		pairs.add(new Pair("GAME_ID", gameId));
		if (!NetUtils.checkNetWorkStatus(context)) {
			Actions.uploadDataFailed(context, pairs, "/app/gamerole.do");
			return;
		}
		HttpConnection.create(params[0], pairs, new HttpConnection.CallbackListener() {
			@Override
			public void callBack(int code, String result) {
				if (code != HttpURLConnection.HTTP_OK) {
					// The same pairs list built above is passed, so a retry carries identical
					// values.
					Actions.uploadDataFailed(context, pairs, "/app/gamerole.do");
				}
			}
		}).exec(false);
	}

}
