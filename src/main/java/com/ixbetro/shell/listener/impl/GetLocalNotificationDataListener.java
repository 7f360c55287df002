/*
 * Schedules one alarm per entry of the game's JSON array. Each alarm broadcasts to
 * NotificationReceiver with the entry's title and content, and that receiver posts the
 * notification.
 */
package com.ixbetro.shell.listener.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixbetro.push.NotificationReceiver;
import com.ixbetro.shell.IxbetroHelper;
import com.ixbetro.shell.listener.IToCallListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地通知: data is a JSON list of {title, content, time (ms)}; each is shown at its time.
 */
public class GetLocalNotificationDataListener implements IToCallListener {
	@Override
	public String toCall(String data) {
		Context context = IxbetroHelper.getActivity();
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		try {
			JSONArray list = new JSONArray(data);
			for (int i = 0; i < list.length(); i++) {
				JSONObject notice = list.getJSONObject(i);
				Intent intent = new Intent(context, NotificationReceiver.class);
				intent.putExtra("title", notice.getString("title"));
				intent.putExtra("content", notice.getString("content"));
				// The request code is the entry's index. A later call therefore reuses the
				// PendingIntents for indices 0, 1, … and FLAG_UPDATE_CURRENT puts in the new
				// extras, so the new alarms replace earlier ones at those indices.
				PendingIntent pending = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				alarm.set(AlarmManager.RTC_WAKEUP, notice.getLong("time"), pending);
			}
		} catch (JSONException e) {
			// A malformed entry stops the loop: entries before it keep their alarms, and the rest
			// are skipped.
			Log.e("GetLocalNotification", "json 格式有误      json:" + data, e);
		}
		return "";
	}
}
