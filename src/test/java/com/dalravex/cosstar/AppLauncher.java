/*
 * Test helpers shared by the launch-based tests. launch() follows the manifest's launcher intent
 * through the splash to a resumed Venus and keeps the splash in a static field. idle() and logs()
 * then let tests run posted work and read back what the logging classes recorded.
 */
package com.dalravex.cosstar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part: starts the activity that the manifest's launcher intent names, lets its splash end,
 * and starts the activity the splash asked for.
 */
public class AppLauncher {
	/**
	 * The splash activity from the most recent launch(); the next launch() overwrites it.
	 */
	static Activity splash;

	public static ActivityController<Venus> launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// Needs a launcher intent for this package in the manifest; without one this is null and
		// the next line throws.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
		// Advances the paused main looper by one second, so delayed posts such as
		// SFOnlineSplashActivity's 500 ms call to onSplashStop run and the splash starts its
		// successor.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// This removes the recorded intent as it reads it; if the splash started nothing it is
		// null and next.getComponent() throws.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Venus.class.getName(), next.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so the returned controller
		// already holds a resumed Venus.
		return Robolectric.buildActivity(Venus.class, next).setup();
	}

	/** Runs what the app posted to the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the app and the stand-ins logged under this tag, in order. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
