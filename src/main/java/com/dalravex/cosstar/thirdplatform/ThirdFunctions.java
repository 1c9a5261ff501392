/*
 * Bridges game code to a channel SDK layer in SDKFunctions through static methods. Login, quit,
 * account switch, exit and purchase calls are packed into Messages, with their arguments in a
 * Bundle, and posted to myHandler. The handler's handleMessage unpacks them and calls SDKFunctions
 * on the handler's thread. Lifecycle, logout and user-center calls go straight through on the
 * caller's thread. initSDK must run first, because it stores the Venus context that the version
 * getters read.
 */
package com.dalravex.cosstar.thirdplatform;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalravex.cosstar.Venus;

import org.json.JSONException;

public class ThirdFunctions {

	/**
	 * Set only by initSDK, and read by the Init handler case and the version getters, which throw
	 * NullPointerException if it is still null.
	 */
	private static Venus context;

	//定义的一些消息ID，用于在Handler中处理
	public static final int HandlerMsgInit = 0;
	public static final int HandlerMsgLogin = 1;
	public static final int HandlerMsgExchangeGoods = 2;
	public static final int HandlerMsgQuitGameSDK = 3;
	public static final int HandlerMsgChangeAccountSDK = 4;
	public static final int HandlerMsgExitGame = 5;
	public static final int HandlerMsgOnResume = 6;
	public static final int HandlerMsgOnPause = 7;
	public static final int HandlerMsgRestartGame = 8; 
	public static final int HandlerMsgOnStart = 9;
	public static final int HandlerMsgOnStop = 10;
	public static final int HandlerMsgOnDestory = 11;
	public static final int HandlerMsgSubmitExtendData = 12;
	
	//是否调用过登陆接口
	private static boolean loginCalled = false;
	/**
	 * 初始化
	 * @param context
	 */
	public static void initSDK(Venus context) {
		ThirdFunctions.context = context;
		SDKFunctions.initSDK(ThirdFunctions.context);
	}

	/**
	 * The no-argument constructor binds to the Looper of the thread that first loads this class,
	 * so that thread must have a Looper. Every queued SDK call then runs there, after the posting
	 * method has already returned.
	 */
	public static Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// A message sent without data yields an empty Bundle here, so a missing key reads as a
			// null string or a 0 int rather than failing.
			Bundle bundle = msg.getData();
			// HandlerMsgOnResume, OnPause, OnStart, OnStop and OnDestory reach default and do
			// nothing.
			switch (msg.what) {

			case HandlerMsgInit:
				SDKFunctions.initSDK(context);
				break;
			case HandlerMsgLogin:
				SDKFunctions.showLogin();
				break;
			case HandlerMsgExchangeGoods:

				// Each key must match the one put in exchangeGoods, including "userid" for the
				// userId argument; a mismatched key silently passes null or 0.
				SDKFunctions.exchangeGoods(bundle.getInt("money"),
						bundle.getString("productName"),
						bundle.getString("productId"),
						bundle.getString("username"),
						bundle.getString("userid"), bundle.getString("pID"),
						bundle.getString("billNO"));
				break;
			case HandlerMsgQuitGameSDK:
				SDKFunctions.quitGameSDK();
				break;
			case HandlerMsgChangeAccountSDK:
				SDKFunctions.changeAccountSDK();
				break;
			case HandlerMsgExitGame:
				SDKFunctions.exitGame();
				break;
			case HandlerMsgRestartGame:
				SDKFunctions.restartGame();
				break;
			case HandlerMsgSubmitExtendData:
				// The checked JSONException from submitExtendData is only printed, so a failed
				// submit never reaches the caller.
				try {
					// Reads "roldId", the same key submitExtendData writes; renaming only one side
					// would send a null role ID.
					SDKFunctions
							.submitExtendData(bundle.getString("roldId"),
									bundle.getString("roleName"),
									bundle.getInt("level"),
									bundle.getString("zoneId"),
									bundle.getString("zoneName"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

			// Chains to Handler's default handleMessage after every case, unmatched codes
			// included.
			super.handleMessage(msg);
		}

	};


	/**
	 * 显示登陆界面
	 */
	public static void showLogin() {
		// Posting, rather than calling SDKFunctions.showLogin directly, moves the login UI onto
		// the handler's thread; the flag below is set as soon as the message is queued, before
		// login actually runs.
		Message msg = new Message();
		msg.what = HandlerMsgLogin;
		myHandler.sendMessage(msg);
		// 调用了登陆
		loginCalled = true;
	}


	/**
	 * Unlike showLogin, this calls the SDK synchronously on the caller's thread.
	 */
	public static void logout() {
		SDKFunctions.logout();
	}
	
	/**
	 * 显示渠道用户中心
	 */
	public static void showUserCenter() {
		SDKFunctions.showUserCenter();
	}

	/**
	 * 
	 * @return 是否支持渠道用户中心
	 */

	public static boolean isSupportUserCenter() {
		return SDKFunctions.isSupportUserCenter();
	}


	/**
	 * 在游戏退出时放用
	 */
	public static void quitGameSDK() {
		Message msg = new Message();
		msg.what = HandlerMsgQuitGameSDK;
		myHandler.sendMessage(msg);
	}

	/**
	 * Calls the SDK directly on the caller's thread instead of posting HandlerMsgRestartGame.
	 */
	public static void restartGame() {
		SDKFunctions.restartGame();
	}

	public static void changeAccountSDK() {
		Message msg = new Message();
		msg.what = HandlerMsgChangeAccountSDK;
		myHandler.sendMessage(msg);
	}

	public static void exitGame() {
		Message msg = new Message();
		msg.what = HandlerMsgExitGame;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * 提交用户相关信息
	 * @param roleId
	 * @param roleName
	 * @param level
	 * @param zoneId
	 * @param zoneName
	 */
	private static void submitExtendData(String roleId, String roleName,
			int level, String zoneId, String zoneName) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("roldId", roleId);
		bundle.putString("roleName", roleName);
		bundle.putInt("level", level);
		bundle.putString("zoneId", zoneId);
		bundle.putString("zoneName", zoneName);
		msg.setData(bundle);
		msg.what = HandlerMsgSubmitExtendData;
		myHandler.sendMessage(msg);
	}

	/**
	 * java调用法
	 * @param money
	 * @param productName
	 * @param productId
	 * @param username
	 * @param userId
	 * @param pID
	 * @param billNO
	 */
	public static void exchangeGoods(int money, String productName,
			String productId, String username, String userId, 
			String pID, String billNO) {
		// Logs money, product name and bill number to standard output before the message is
		// queued, so the line appears whether or not the later SDK call succeeds.
		System.out.println("money:" + money + " productName:" + productName
				+ " billNO:" + billNO);
		Message msg = new Message();

		Bundle bundle = new Bundle();
		bundle.putInt("money", money);
		bundle.putString("productName", productName);
		bundle.putString("productId", productId);
		bundle.putString("username", username);
		bundle.putString("userid", userId);
		bundle.putString("pID", pID);
		bundle.putString("billNO", billNO);
		// The Bundle is attached before sendMessage, since the handler may read it as soon as the
		// message is queued.
		msg.setData(bundle);
		msg.what = HandlerMsgExchangeGoods;
		myHandler.sendMessage(msg);
	}
	
	public static void onNewIntent(Intent intent) {
		SDKFunctions.onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		SDKFunctions.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Lifecycle forwards run synchronously; no method in this class posts the HandlerMsgOn* codes.
	 */
	public static void onStart(Venus context) {
		SDKFunctions.onStart(context);
	}

	public static void onPause(Venus context) {
		SDKFunctions.onPause(context);
	}

	public static void onResume(Venus context) {
		SDKFunctions.onResume(context);
	}

	public static void onStop(Venus context) {
		SDKFunctions.onStop(context);
	}

	public static void onRestart(Venus context) {
		SDKFunctions.onRestart(context);
	}

	public static void onBackPressed(Venus context) {
		SDKFunctions.onBackPressed(context);
	}

	public static void destroySDK(Venus context) {
		SDKFunctions.destroySDK(context);
	}

	/**
	 * 
	 * @return 版本号
	 */
	public static String getVersion() {
		// Returned when the package manager cannot find this app's own package name.
		String versionName = "1.0.0";
		try {

			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return versionName;
	}

	public static int getVersionCode() {
		// Same fallback pattern as getVersion: 1 is returned if the lookup throws
		// NameNotFoundException.
		int versionCode =1;
		try{
			versionCode =context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}catch(PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		return versionCode;
	}
}
