/*
 * On each broadcast, turns the Intent's "title" and "content" extras into a notification that
 * clears when tapped. On Android 8.0 and later it first registers the "local" channel, named after
 * the app's label, because builders there need a channel id.
 */
package com.ixbetro.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixbetro.push.service.R;

/**
 * Shows a local notification the game scheduled (GetLocalNotificationDataListener) when its alarm fires.
 */
public class NotificationReceiver extends BroadcastReceiver {

	private static final String CHANNEL = "local";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists does not reset its importance, so this can
			// run on every broadcast.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.simple_notification_icon)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("content"))
				.setAutoCancel(true);
		// The current time cast to int is the id, so successive notifications don't replace each
		// other; the cast keeps the low 32 bits and can be negative.
		manager.notify((int) System.currentTimeMillis(), builder.build());
	}
}
