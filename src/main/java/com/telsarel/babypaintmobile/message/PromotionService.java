/*
 * When started, it fetches messages on a new thread and then stops itself. The service can't be
 * bound. It sends lastTime and app_version, both read from the "com.telsarel.push" preferences, as
 * the "promotion" request. Each returned message is posted on the "promotion" channel, and the
 * largest "time" seen is saved back as lastTime for the next request.
 */
package com.telsarel.babypaintmobile.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.telsarel.babypaintmobile.netcontrol.BaseNc;
import com.telsarel.hdkbabypaintmobile.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for the promotion messages newer than the stored lastTime, shows each as a
 * notification, stores the newest time and stops.
 */
public class PromotionService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The request runs off the main thread, and stopSelf runs even after a failure, because
		// fetchMessages catches its own exceptions.
		new Thread() {
			@Override
			public void run() {
				fetchMessages();
				stopSelf();
			}
		}.start();
		// If the process is killed, the service is not restarted, so it fetches only when started
		// again.
		return START_NOT_STICKY;
	}

	void fetchMessages() {
		SharedPreferences preferences = getSharedPreferences("com.telsarel.push", Context.MODE_PRIVATE);
		try {
			String lastTime = preferences.getString("lastTime", "");
			JSONObject params = new JSONObject().put("lastTime", lastTime)
					.put("app_version", preferences.getString("app_version", ""));
			JSONArray messages = BaseNc.request(this, "promotion", params).getJSONArray("messages");
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The channel must exist before notify on newer Android versions; creating it again
			// with the same id has no further effect.
			manager.createNotificationChannel(new NotificationChannel("promotion",
					getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			for (int i = 0; i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				// The message id is used as the notification id, so a message with an id already
				// shown replaces that notification.
				manager.notify(message.getInt("id"), new Notification.Builder(this, "promotion")
						.setSmallIcon(android.R.drawable.stat_notify_chat)
						.setContentTitle(message.getString("title"))
						.setContentText(message.getString("content"))
						.setAutoCancel(true).build());
				// A string comparison: the saved value moves only to a time that sorts later as
				// text.
				if (message.getString("time").compareTo(lastTime) > 0) {
					lastTime = message.getString("time");
				}
			}
			// Reached only when every message was handled. After an exception lastTime stays as it
			// was, so the same messages are requested again next time.
			preferences.edit().putString("lastTime", lastTime).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
