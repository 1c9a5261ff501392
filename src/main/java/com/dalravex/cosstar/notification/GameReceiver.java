/*
 * Turns a fired alarm broadcast into a posted notification by handing the intent's extras straight
 * to Cocos2dxNotification.doNotify.
 */
package com.dalravex.cosstar.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "game_receiver" broadcast that Cocos2dxAlarmManager.alarmNotify schedules and posts its
 * notification; packageName holds the activity class to open and flag the notification id.
 */
public class GameReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing string extra reaches doNotify as null, and a missing flag reaches it as id 0.
		Cocos2dxNotification.doNotify(context, intent.getStringExtra("packageName"), intent.getStringExtra("ticker"),
				intent.getStringExtra("title"), intent.getStringExtra("text"), intent.getIntExtra("flag", 0));
	}
}
