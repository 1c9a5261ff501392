/*
 * Sends every android.util.Log line to standard output, runs the same launch the tests use, and
 * then prints whether the splash finished and whether Venus holds its wake lock.
 */
package com.dalravex.cosstar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: launches the app under Robolectric as Android would and prints what the app and the
 * stand-ins log. Run it with mvn -B test -Dtest=StartExample (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		// This is set before launch, so log lines written during start-up are printed as well.
		ShadowLog.stream = System.out;
		Venus venus = AppLauncher.launch().get();
		System.out.println("Splash finished: " + AppLauncher.splash.isFinishing() + "; "
				+ venus.getClass().getSimpleName() + " resumed, wake lock held: " + venus.wakeLock.isHeld());
	}
}
