/*
 * Reports the device's brand, model and Android release straight from android.os.Build. The app's
 * version code and name come from ThirdFunctions, so these methods and the SDK side read the same
 * values.
 */
package com.dalravex.cosstar;

import android.content.Context;
import android.os.Build;

import com.dalravex.cosstar.thirdplatform.ThirdFunctions;

public class SystemUtil {
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The version lookup that ThirdFunctions already does; context is the activity it holds since initSDK.
	 */
	public static int getVersionCode(Context context) {
		return ThirdFunctions.getVersionCode();
	}

	public static String getVersionName(Context context) {
		return ThirdFunctions.getVersion();
	}
}
