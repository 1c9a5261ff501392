/*
 * Static bridge between the game and the SFOnlineHelper SDK, covering login, role reporting,
 * payment, lifecycle forwarding, exit and restart. initSDK must run first, because it stores the
 * Venus activity in the static context that the SDK calls, the dialog and the restart use. A
 * successful login is sent to Lua through Cocos2dxLuaJavaBridge as a JSON string. submitExtendData
 * caches role and server fields, and exchangeGoods later reads serverId_ from them. Logout and
 * account switching both restart the process through an alarm.
 */
package com.dalravex.cosstar.thirdplatform;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.dalravex.cosstar.DeviceUtil;
import com.dalravex.cosstar.SystemUtil;
import com.dalravex.cosstar.Venus;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKFunctions {
    
    public static String TAG = "ichilun---";
	public static Venus context;
    public static boolean isLogin = false;
	/**
	 * Role and server values cached by submitExtendData; serverId_ is later placed in the payment
	 * extra.
	 */
	public static String roleId_ ;
    public static String roleName_ ;
    public static String roleLevel_  = "";
    public static String serverId_  = "";
    public static String serverName_  = "";
    
    /**
     * Extra string of the most recent exchangeGoods call.
     */
    public static String payExtra = "";

    public static boolean isSelectService = false;
    
    public static void initSDK(Venus activity){
		context = activity;
		SFOnlineHelper.onCreate(activity);
		SFOnlineHelper.setLoginListener(
			activity, new SFOnlineLoginListener() {
				    @Override
                    public void onLoginFailed(String msg, Object obj) {
                    }
				    @Override
                    public void onLoginSuccess(SFOnlineUser ou, Object obj) {
				    	// If a put throws, the remaining fields are skipped but the partial object
				    	// is still sent to Lua below.
				    	JSONObject JSData = new JSONObject();
						try {
							JSData.put("appId", ou.getProductCode());
							JSData.put("channelId", ou.getChannelId());
							JSData.put("userid", ou.getChannelUserId());
							JSData.put("token", ou.getToken());
							JSData.put("deviceid", DeviceUtil.UDID(context));
							JSData.put("devicebrand", SystemUtil.getDeviceBrand());
							JSData.put("devicemodel", SystemUtil.getSystemModel());
							JSData.put("systemversion", SystemUtil.getSystemVersion());
							
							// Joins version code and name with "|", for example 12 and "1.2.0"
							// give "12|1.2.0".
							String JSVersion = String.format("%s|%s", SystemUtil.getVersionCode(context),SystemUtil.getVersionName(context));
							JSData.put("gameversion",JSVersion);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Calls the Lua global function named here with the JSON text as its
						// single string argument.
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("cosyijieLoginStrCallBack", JSData.toString());
						System.out.println("cosyijieLoginStrCallBack" +" JSData.toString():"+JSData.toString());
                    }
				    @Override
                    public void onLogout(Object obj) {
                    }

                }
			);
		
    }
	
    public static void showLogin(){
    	System.out.println("showLogin");
    	SFOnlineHelper.login(context,"Login");
    }
    public static void logout(){
		restartGame();
    }
	/**
	 * The fields are cached and setRoleData runs before any JSON is built, so they take effect
	 * even if a put throws.
	 */
	public static void submitExtendData(String roleId,String roleName,int roleLevel,String zoneId,String zoneName) throws JSONException{
		System.out.println("submitExtendData"+" roldId:"+roleId+" roleName:"+roleName+" level:"+roleLevel+" zoneId:"+zoneId+" zoneName:"+zoneName);
		roleId_ = roleId;
		roleName_ = roleName;
		roleLevel_ = roleLevel + "";
		serverId_ = zoneId;
		serverName_ = zoneName;
        String gamerole = roleName;
        // Only an empty name is swapped for a fixed placeholder; a null roleName passes through
        // because "".equals(null) is false.
        if("".equals(roleName)){
        	gamerole = "潇风-联盟";
        }
        SFOnlineHelper.setRoleData(context, roleId, gamerole, roleLevel+"", zoneId, zoneName);
        
        JSONObject JSData = new JSONObject();
        JSData.put("roleId", roleId);
        JSData.put("roleName", gamerole);
        JSData.put("roleLevel", roleLevel + "");
        JSData.put("zoneId", zoneId);
        JSData.put("zoneName", zoneName);
        // Balance, vip, party name and the two times are fixed values, not taken from the
        // arguments.
        JSData.put("balance", "0");
        JSData.put("vip", "1");
        JSData.put("partyName", "xx帮派");
        JSData.put("roleCTime", "21322222");
        JSData.put("roleLevelMTime", "10000000");
		
		// The same payload is reported under three event keys.
		SFOnlineHelper.setData(context, "createrole",JSData.toString());
		SFOnlineHelper.setData(context, "levelup",JSData.toString());
		SFOnlineHelper.setData(context, "enterServer",JSData.toString());
    	
    }
	
	public static void exchangeGoods(int money,String productId,String productName,String ktf,String extra,String gameData,String order){
        System.out.println("exchangeGoods"+" money:"+money);
    	// Joins the order, a fixed code and the cached server id with "@"; for example order "A1"
    	// with serverId_ "s3" gives "A1@100001@s3", or "A1@100001@" before submitExtendData has
    	// run.
    	payExtra = order+"@"+"100001" + "@"+ serverId_;
        System.out.println("exchangeGoods"+" payExtra:"+payExtra);
		// The amount is money times 100 with a count of 1, so money 6 is passed as 600; the
		// listener callbacks only print.
		SFOnlineHelper.pay(context, money*100, "钻石", 1, payExtra, "http://pay.game.example/api/v1/yijie/pay/callBack", new SFOnlinePayResultListener() {
		    @Override
		    public void onOderNo(String orderNo) {
		      System.out.println("订单号:"+orderNo);
		    }
		    @Override
		    public void onSuccess(String msg) {
		      System.out.println("充值成功:"+msg);
		    }
		    @Override
		    public void onFailed(String msg) {
		      System.out.println("充值失败:"+msg);
		    }
		});
    }
		
	public static void destroySDK(Venus activity) {
		SFOnlineHelper.onDestroy(activity);
	}
		
	public static void onStart(Venus activity) {
	}	
	
	public static boolean isSupportUserCenter()
	{
		return true;
	}
	public static void showUserCenter()
	{
	}
	
	public static void exitGame() {
        // The process ends only if the player presses the dialog's positive button.
        showNormalDialog();
	}
	
	public static void changeAccountSDK() {
		restartGame();
    }
	
	// Asks the player to confirm leaving the game
    private static void showNormalDialog(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");

        builder.setMessage("大佬不再玩一会，确定离开？");

        // 设置一个PositiveButton
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int which) {
                                          // Ends the process at once, without finishing the
                                          // activity.
                                          System.exit(0);
                                      }
                                  }
        );
        // 设置一个NegativeButton
        builder.setNegativeButton("再玩一会", new DialogInterface.OnClickListener() {
                                      public void onClick(DialogInterface dialog, int which) {
                                      }
                                  }
        );
        builder.show();
    }

	// Schedules a relaunch of the activity shortly after the process exits
	public static void restartGame(){
    	System.out.println("ichilun---restartGame");
		  Intent intent = new Intent(context, Venus.class);
		  // A random request code in [0, 100000) together with FLAG_CANCEL_CURRENT gives each
		  // restart its own fresh PendingIntent.
		  int requestCode = (int) (Math.random() * 100000);
		  PendingIntent restartIntent = PendingIntent
		        .getActivity(context, requestCode, intent,
		              PendingIntent.FLAG_CANCEL_CURRENT);
		  AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		  // The alarm fires 150 ms later by wall clock and outlives the process, which System.exit
		  // ends right after, so the activity starts in a new process.
		  mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 150,
		        restartIntent);
		  System.exit(0);
    }
	public static void onActivityResult(int requestCode, int resultCode,
            Intent data) {
		
	}
	
	public static void onResume(Venus activity) {
		// Forwards only when an activity is passed.
		if(activity!=null){
			SFOnlineHelper.onResume(activity);
		}
	}
	
	public static void onPause(Venus activity) {
		// Checks the stored context rather than the argument, so it forwards only after initSDK
		// has run.
		if(context!=null){
			SFOnlineHelper.onPause(activity);
		}
	}
	
	public static void onStop(Venus activity) {
		// Forwarded without any null check, as is onRestart.
		SFOnlineHelper.onStop(activity);
	}
	public static void onRestart(Venus activity) {
		SFOnlineHelper.onRestart(activity);
	}
	
	public static void onNewIntent(Intent intent) {
		
	}
	public static void onBackPressed(Venus activity) {
		
	}
	public static void quitGameSDK() {
		SDKFunctions.exitGame();
	}
}
