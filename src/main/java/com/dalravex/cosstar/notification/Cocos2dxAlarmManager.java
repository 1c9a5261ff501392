/*
 * Schedules and cancels broadcast alarms described by JSON, each carried by a PendingIntent for
 * action "game_receiver" and keyed by an integer id used as the request code. alarmNotify parses
 * the fields, finds the next time the given hour and minute occur in GMT+8, packs the display
 * strings into extras and registers an RTC alarm. The cancel overloads rebuild the same action and
 * request code with FLAG_NO_CREATE, so they only find an alarm scheduled earlier under that id.
 */
package com.dalravex.cosstar.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cocos2dxAlarmManager {
	public static void alarmNotify(Context context,String notifyInfo){
		
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		long currentMill = System.currentTimeMillis()/1000;
		
		try {
			// If notifyInfo is not valid JSON the constructor throws, the exception is swallowed
			// and nothing is scheduled.
			JSONObject obj = new JSONObject(notifyInfo);
			// Missing keys fall back to defaults: the context's package name, the literal text
			// "null" for the display strings, and zero for the hour, minute and interval.
			String packageName = obj.optString("packageName", context.getPackageName());
			String ticker = obj.optString("ticker", "null");
			String title = obj.optString("title", "null");
			String text = obj.optString("text", "null");
			String tag = obj.optString("tag", "noonce");
			
			long triggerAtMillis = obj.optLong("triggerAtMillis", System.currentTimeMillis()/1000);
			long triggerOffsetH = obj.optLong("triggerOffsetH", 0);
			long triggerOffsetM = obj.optLong("triggerOffsetM", 0);

			long intervalAtMillis =  obj.optLong("intervalAtMillis", 0);
			String countTimeType= obj.optString("countTimeType", "rtc");
			
			// The id is both the broadcast's "flag" extra and the PendingIntent request code, so
			// scheduling the same id again targets the same alarm.
			int id = obj.optInt("id", 0);
			// Trigger time is today at the given hour and minute (GMT+8)
			Calendar alarmCal = Calendar.getInstance(Locale.getDefault());
			// Setting the zone before the instant makes the date and HOUR_OF_DAY below GMT+8's
			// whatever the device zone is. For example, H=20, M=30 is 12:30 UTC.
			alarmCal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			alarmCal.setTimeInMillis(System.currentTimeMillis());
			alarmCal.set(Calendar.HOUR_OF_DAY, (int)triggerOffsetH);
			alarmCal.set(Calendar.MINUTE, (int)triggerOffsetM);
			alarmCal.set(Calendar.SECOND, 0);
			// Seconds and milliseconds are zeroed so the alarm falls exactly on the minute.
			alarmCal.set(Calendar.MILLISECOND, 0);
			
			
			long triggerMill = alarmCal.getTimeInMillis();
			// If that time has already passed, move it to the next day
			if(System.currentTimeMillis()>triggerMill)
			{
				// For example, at 21:00 GMT+8 with H=20 and M=30, today's 20:30 has passed, so the
				// alarm moves to 20:30 tomorrow.
				alarmCal.add(Calendar.DAY_OF_MONTH, 1);
				triggerMill = alarmCal.getTimeInMillis();
			}
			
			Intent intent = new Intent("game_receiver");
			Bundle bundle = new Bundle();
			bundle.putInt("flag", id);
			bundle.putString("packageName", packageName);
			bundle.putString("ticker", ticker);
			bundle.putString("title", title);
			bundle.putString("text", text);

			intent.putExtras(bundle);

			// FLAG_UPDATE_CURRENT reuses any existing PendingIntent with the same action and
			// request code and replaces its extras instead of creating a second one.
			PendingIntent pi=PendingIntent.getBroadcast(context, id,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// Any tag other than "once", including the default "noonce", sets a single alarm; only
			// "once" calls setRepeating, with the interval in seconds converted to milliseconds,
			// e.g. 1 becomes 1000.
			if(!tag.equals("once")){
				am.set(AlarmManager.RTC, triggerMill, pi);
			}else{
				am.setRepeating(AlarmManager.RTC,triggerMill,
						intervalAtMillis*1000, pi);
			}
			currentMill = System.currentTimeMillis();
			// Logs now minus the trigger time, which is negative while the alarm is still ahead.
			Log.v("MyService", "Cocos2dxAlarmManager "+(currentMill-triggerMill));
		} catch (JSONException e) {
			
		}
		

	}
	public static void cancelNotify(Context context,int id){
		
		((NotificationManager)  
		context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);  
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("game_receiver");
		PendingIntent pi=PendingIntent.getBroadcast(context, id,intent,
		PendingIntent.FLAG_NO_CREATE);
		// FLAG_NO_CREATE returns null when no matching alarm exists
		if(pi!=null){
			am.cancel(pi);
		}
	}
	public static void cancelNotify(Context context,String piids){
		
		AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		try {
			JSONObject obj = new JSONObject(piids);
			JSONArray array = obj.optJSONArray("piids");
			// Only the first id in "piids" is cancelled; for example {"piids":[3,5]} cancels only
			// id 3.
			if(array.length()>0){
				Intent intent = new Intent("game_receiver");
				PendingIntent pi=PendingIntent.getBroadcast(context, array.getInt(0),intent,
				PendingIntent.FLAG_NO_CREATE);
				if(pi!=null){
					am.cancel(pi);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
		

}
