/*
 * Application subclass that stores itself in a static field on startup, creates the message
 * database helper, and wires the Umeng push agent to a message handler and a notification-click
 * handler. showNotification is a static helper that puts a pushed message in the status bar.
 */
package com.jaldevo.client;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jaldevo.client.activity.MessageActivity;
import com.jaldevo.client.dao.MessageTableSchema;
import com.jaldevo.client.entity.MessageEntity;
import com.umeng.message.PushAgent;

public class OgApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null until the Application has been created.
	 */
	static OgApplication instance;
	MessageTableSchema dbHelper;

	public static OgApplication getInstance() {
		return instance;
	}

	// Posts a status bar notification for a pushed message; tapping it opens the message list
	static void showNotification(Context context, MessageEntity entity, String title) {
		// The ticker text and the notification body both show the message content, stamped with
		// the current time.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(2130837588, entity.getContent(), System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent it = new Intent(context, MessageActivity.class);
		// NEW_TASK is required because the context passed in need not be an Activity.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent instead
		// of creating a new one each time.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, entity.getContent(), pendingIntent);
		// The fixed id 0 makes each new message replace the previous notification instead of
		// stacking.
		notificationManager.notify(0, notification);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance has to be assigned first because the database helper on the next line is built
		// from it.
		instance = this;
		dbHelper = new MessageTableSchema(instance);
		
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(false);
		mPushAgent.setMessageHandler(new MessageHandler(this));
		mPushAgent.setNotificationClickHandler(new NotificationClickHandler(this));
	}

}
