/*
 * Holds a single static activity reference for video playback, which each call to SetActivity
 * replaces.
 */
package com.dalravex.cosstar.video;

import android.app.Activity;

public class VideoView {
	static Activity activity;

	/**
	 * Keeps the activity that video playback is shown in.
	 */
	public static void SetActivity(Activity act) {
		activity = act;
	}
}
