/*
 * Following the launcher intent must end with the splash finishing and a resumed Venus that shows
 * the engine's GL view. The wake lock must also follow Venus's pause and resume, while the SDK and
 * analytics classes are told of each lifecycle step.
 */
package com.dalravex.cosstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dalravex.cosstar.AppLauncher.logs;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherIntentEndsInResumedVenusShowingTheGlView() throws Exception {
		Venus venus = AppLauncher.launch().get();

		assertTrue(AppLauncher.splash.isFinishing());
		assertEquals(venus, Venus.getActivity());
		ViewGroup content = venus.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// containsAll ignores order and any extra entries, so other SDK calls do not break this
		// check.
		assertTrue(logs("SFOnlineHelper").containsAll(List.of("onCreate", "setLoginListener", "onResume")));
	}

	@Test
	public void wakeLockIsHeldOnlyWhileResumedAndTheSdkSeesTheLifecycle() throws Exception {
		ActivityController<Venus> controller = AppLauncher.launch();
		Venus venus = controller.get();
		assertTrue(venus.wakeLock.isHeld());

		controller.pause().stop();
		// Pause and stop release the lock; restart and resume take it again.
		assertFalse(venus.wakeLock.isHeld());
		controller.restart().resume();
		assertTrue(venus.wakeLock.isHeld());
		controller.pause().stop().destroy();

		// TalkingDataGA is told only of resume and pause, one pair for each time Venus is in
		// front, while SFOnlineHelper also gets stop, restart and destroy.
		assertEquals(List.of("onResume", "onPause", "onResume", "onPause"), logs("TalkingDataGA"));
		// subList(2, 10) skips the two entries logged before the first onResume; the first test
		// finds onCreate and setLoginListener among them.
		assertEquals(List.of("onResume", "onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"),
				logs("SFOnlineHelper").subList(2, 10));
	}
}
