/*
 * Tests the daily notification chain. CPPFunction.addNotification schedules one RTC alarm per id
 * for the next occurrence of an hour and minute in GMT+8. The alarm's broadcast posts the
 * notification, and Cocos2dxAlarmManager.cancelNotify removes the alarm and the notification
 * together. The JVM zone is set to UTC for each test and restored afterwards, so the local day and
 * the GMT+8 day can differ.
 */
package com.dalravex.cosstar.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import com.dalravex.cosstar.AppLauncher;
import com.dalravex.cosstar.CPPFunction;
import com.dalravex.cosstar.Venus;
import com.ixvetia.jlhd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.TimeZone;

/** The daily local notification, with Venus launched so that TopNotificationHelper.init has run. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	/**
	 * The default zone found before each test, which restoreZone puts back.
	 */
	private TimeZone zone;
	private Venus venus;
	private ShadowAlarmManager alarms;
	private NotificationManager notifications;

	@Before
	public void launch() throws Exception {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		venus = AppLauncher.launch().get();
		alarms = shadowOf((AlarmManager) venus.getSystemService(Context.ALARM_SERVICE));
		notifications = (NotificationManager) venus.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static long at(String gmt8) {
		// Reads a time written without a zone as GMT+8 and returns its epoch millis; for example,
		// 20:30 there is 12:30 UTC.
		return OffsetDateTime.parse(gmt8 + "+08:00").toInstant().toEpochMilli();
	}

	private void fire(ScheduledAlarm alarm) throws Exception {
		// Sends the alarm's PendingIntent as the alarm manager would, then idles the main looper
		// so the broadcast is delivered and the notification is posted.
		alarm.operation.send();
		AppLauncher.idle();
	}

	@Test
	public void dailyNotificationIsPostedWhenItsAlarmFires() throws Exception {
		SystemClock.setCurrentTimeMillis(at("2026-12-16T09:00:00"));
		// At 09:00 GMT+8, 20:30 is still ahead, so the alarm is set for 20:30 the same day. The
		// hour, 20, is also the notification id, which is why the notification is later looked up
		// under 20.
		CPPFunction.addNotification("Stamina is full", 20, 30);

		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		// RTC rather than RTC_WAKEUP means the alarm does not wake a sleeping device.
		assertEquals(AlarmManager.RTC, scheduled.get(0).type);
		assertEquals(at("2026-12-16T20:30:00"), scheduled.get(0).triggerAtTime);

		fire(scheduled.get(0));
		Notification posted = shadowOf(notifications).getNotification(20);
		assertNotNull(posted);
		assertEquals("cosplay", shadowOf(posted).getContentTitle().toString());
		assertEquals("Stamina is full", shadowOf(posted).getContentText().toString());
		assertEquals(R.drawable.icon, posted.getSmallIcon().getResId());
		// FLAG_AUTO_CANCEL clears the notification when it is tapped.
		assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// The tap opens Venus, the activity class the alarm carried in its packageName extra.
		assertEquals(Venus.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aTimeAlreadyPastMovesToTheNextDayInGmt8() {
		SystemClock.setCurrentTimeMillis(at("2026-12-16T21:00:00"));
		CPPFunction.addNotification("late", 20, 30);
		// At 21:00 GMT+8, 20:30 has already passed, so the alarm moves to 20:30 on the next day.
		assertEquals(at("2026-12-17T20:30:00"), alarms.getScheduledAlarms().get(0).triggerAtTime);

		// 01:00 on the 17th in GMT+8 is still the 16th in UTC.
		SystemClock.setCurrentTimeMillis(at("2026-12-17T01:00:00"));
		CPPFunction.addNotification("night", 0, 30);
		// Both alarms stay scheduled under their different ids (hours 20 and 0), so the new one is
		// found by excluding the earlier 20:30 trigger.
		ScheduledAlarm night = alarms.getScheduledAlarms().stream().filter(a -> a.triggerAtTime != at("2026-12-17T20:30:00")).findFirst().get();
		// At 01:00 GMT+8, 00:30 has passed that day, so the alarm goes to 00:30 on the day after.
		// Reading 00:30 in UTC instead would have given 08:30 GMT+8 on the same day, so this shows
		// the time is taken in GMT+8.
		assertEquals(at("2026-12-18T00:30:00"), night.triggerAtTime);
	}

	@Test
	public void theSameIdReplacesItsAlarmAndCancelRemovesAlarmAndNotification() throws Exception {
		SystemClock.setCurrentTimeMillis(at("2026-12-16T09:00:00"));
		CPPFunction.addNotification("first", 20, 10);
		CPPFunction.addNotification("second", 20, 40);
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// Both calls use hour 20 and therefore the same id, so the second replaces the 20:10 alarm
		// with 20:40 instead of adding another.
		assertEquals(1, scheduled.size());
		assertEquals(at("2026-12-16T20:40:00"), scheduled.get(0).triggerAtTime);

		fire(scheduled.get(0));
		assertEquals("second", shadowOf(shadowOf(notifications).getNotification(20)).getContentText().toString());
		// Cancelling by id removes both the posted notification and the pending alarm.
		Cocos2dxAlarmManager.cancelNotify(venus, 20);
		assertNull(shadowOf(notifications).getNotification(20));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void cancelByJsonCancelsTheFirstIdAndMalformedJsonDoesNothing() {
		SystemClock.setCurrentTimeMillis(at("2026-12-16T09:00:00"));
		CPPFunction.addNotification("eight", 8, 0);
		CPPFunction.addNotification("nine", 9, 0);

		// Only the first id in piids, 9, is cancelled. The 8 alarm remains, set for the next day
		// because 08:00 had already passed at 09:00.
		Cocos2dxAlarmManager.cancelNotify(venus, "{\"piids\":[9,8]}");
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(at("2026-12-17T08:00:00"), scheduled.get(0).triggerAtTime);

		// Malformed JSON passed to either cancel or schedule changes nothing, and neither call
		// throws.
		Cocos2dxAlarmManager.cancelNotify(venus, "{piids");
		Cocos2dxAlarmManager.alarmNotify(venus, "{\"id\":");
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
