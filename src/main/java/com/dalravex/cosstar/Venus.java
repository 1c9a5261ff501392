/*
 * Main game activity on Cocos2d-x: its static block loads the native "game" library, and it keeps
 * a static reference to itself that UIWebViewHelper and others use. onCreate starts crash
 * reporting, sets that reference, creates a full wake lock and initialises the helpers and the
 * third-party SDK. The wake lock is acquired in onResume and released in onPause, so the screen
 * stays on only while the game is in the foreground. Each lifecycle, back-key, intent and
 * activity-result event is passed on to ThirdFunctions, and onPause and onResume are also reported
 * to TalkingDataGA.
 */
package com.dalravex.cosstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;

import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TalkingDataGA;
import com.dalravex.cosstar.notification.TopNotificationHelper;
import com.dalravex.cosstar.thirdplatform.ThirdFunctions;
import com.dalravex.cosstar.video.VideoView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.utils.PSNative;

public class Venus extends Cocos2dxActivity {

	PowerManager.WakeLock wakeLock;
	/**
	 * Set in onCreate; getActivity returns null before the first instance is created.
	 */
	static Cocos2dxActivity context;

	public static Cocos2dxActivity getActivity(){
		return context;
	}

	public static boolean cosFlag_ = true;
	static {
		// Runs when the class loads, so native code is available before any instance method is
		// called.
		System.loadLibrary("game");
	}
	// 区服id
	public static int serverid = 0;
	
	@Override
	public void finish(){
		  Log.i("Venus.finish ", "got you");
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ThirdFunctions.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onBackPressed(){
		super.onBackPressed();
		ThirdFunctions.onBackPressed(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("Import ", CPPFunction.class.toString());

		// Started before super.onCreate so that crashes during engine setup are also reported.
		CrashReport.initCrashReport(getApplicationContext(),
				"900031908",false);

		super.onCreate(savedInstanceState);


		// Must be set before UIWebViewHelper.init, which reads it through getActivity.
		context = this;
		//获取wakelock锁,防止手机当掉休眠
		PowerManager pm=(PowerManager)getSystemService(POWER_SERVICE);
		// Only created here; it is held only between onResume and onPause.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Venus Lock");
		UIWebViewHelper.init();
		VideoView.SetActivity(this);
		PSNative.init(this);

		ThirdFunctions.initSDK(this);
		TopNotificationHelper.init(this);
		 System.out.println("-------------------");
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Venus should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onDestroy() {
		Log.i("Venus.onDestroy ", "got u");
		super.onDestroy();

		ThirdFunctions.destroySDK(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key calls ThirdFunctions.exitGame; false is returned for every key, so no key
		// is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("android 退出键按下");
			ThirdFunctions.exitGame();
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ThirdFunctions.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		 Log.i("Venus.onPause", isFinishing()?"true":"false");

		TalkingDataGA.onPause(this);

		// Paired with acquire in onResume; the two calls must stay in step.
		wakeLock.release();//允许休眠

		super.onPause();

		ThirdFunctions.onPause(this);
	}

	@Override
	public void onRestart(){
		super.onRestart();
		ThirdFunctions.onRestart(this);
	}

	@Override
	public void onResume() {
		TalkingDataGA.onResume(this);
		wakeLock.acquire();//禁止休眠
		super.onResume();

		ThirdFunctions.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ThirdFunctions.onStart(this);
	}



	@Override
	public void onStop() {
		super.onStop();
		ThirdFunctions.onStop(this);
	}

}
