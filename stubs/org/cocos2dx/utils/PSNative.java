// Stand-in for the Cocos2d-x engine's native helper, which is not in this repository: the call is logged.
package org.cocos2dx.utils;

import android.app.Activity;
import android.util.Log;

public class PSNative {
	public static void init(Activity activity) {
		Log.i("PSNative", "init " + activity.getClass().getName());
	}
}
