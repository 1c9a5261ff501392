/*
 * Posts a status-bar notification that opens a named activity class when tapped. It uses the
 * package's "icon" drawable and the default sound, vibration and lights. The class is resolved by
 * name through reflection; if that fails, the ClassNotFoundException is printed and nothing is
 * posted.
 */
package com.dalravex.cosstar.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class Cocos2dxNotification {

	public Cocos2dxNotification(){
		
	}
	public static void doNotify(Context context, String className, String ticker, String title, String text, int notifyID){
		
		// getIdentifier returns 0 when the package has no drawable named "icon".
		int icon = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(icon);
		builder.setTicker(ticker);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setAutoCancel(true);
		Notification notification;
		try {  
			Log.v("MyService", className);
			Log.v("MyService", Class.forName(className).toString());
			
			
		   Intent intent = new Intent(context,Class.forName(className));
		   // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance of the activity
		   // instead of stacking a new one.
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		   // FLAG_ONE_SHOT means the content intent can be sent only once.
		   builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));

		   notification = builder.build();
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_LIGHTS;
		   // Posting again with the same notifyID replaces the earlier notification.
		   notificationManager.notify(notifyID, notification); 
		} catch (ClassNotFoundException e) {
		   e.printStackTrace();
		}
	}
}
