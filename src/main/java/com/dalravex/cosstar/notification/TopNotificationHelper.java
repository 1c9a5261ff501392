/*
 * Turns a message, hour and minute into a JSON alarm request for Cocos2dxAlarmManager, using the
 * Venus stored by init as the Context, so init must run first. The hour doubles as the id, so a
 * later call for the same hour updates that alarm. No "tag" is set, so alarmNotify schedules a
 * single alarm.
 */
package com.dalravex.cosstar.notification;

import com.dalravex.cosstar.Venus;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNotificationHelper {
	public static Venus context;
	public static void init(Venus act)
	{
		context = act;
	}
	public static void addNotification(String message,int hour,int minute){
		JSONObject obj = new JSONObject();
		try {
			obj.put("ticker", message);
			obj.put("title", "cosplay");
			obj.put("text", message);
			obj.put("intervalAtMillis", 1);
			obj.put("triggerOffsetH", hour);
			obj.put("triggerOffsetM", minute);
			obj.put("id", hour);
			obj.put("packageName", "com.dalravex.cosstar.Venus");
			Cocos2dxAlarmManager.alarmNotify(context, obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
