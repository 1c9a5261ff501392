/*
 * Splash screen with a white background that starts the Venus activity when the splash ends and
 * then finishes itself, so it is not left on the back stack.
 */
package com.dalravex.cosstar;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class MySplashActivity extends SFOnlineSplashActivity {
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
 
	@Override
	public void onSplashStop() {
		//游戏开始
		Intent intent = new Intent(MySplashActivity.this, Venus.class);
		startActivity(intent);
		finish();
	}


}
