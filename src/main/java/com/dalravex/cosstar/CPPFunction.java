/*
 * Static entry points that log their arguments and forward them unchanged to helpers: asset
 * copying goes to XDFile, web view showing and removal to UIWebViewHelper, and notifications to
 * TopNotificationHelper.
 */
package com.dalravex.cosstar;

import android.util.Log;

import com.dalravex.cosstar.notification.TopNotificationHelper;

public class CPPFunction {
	public static void CopyAssetFromTo(String str, String dest){
		Log.i("CPPFunction", str + "=>" + dest);
		XDFile.CopyAsset(str, dest);
	}
	
	public static void CopyAssetsFromTo(String src, String dest){
		Log.i("CPPFunction", src + "=>" + dest);
		XDFile.CopyAssets(src,dest);
	}
	
	public static void GetFileCount(){
		// The folder name is fixed here, so callers cannot choose which directory is counted.
		XDFile.GetFileCount("UI");
	}
	
	public static void deleteWebView(){
		Log.i("CPPFunction", "deleteWebView");
		UIWebViewHelper.removeWebView();
	}
	
	public static void showWebView(String url, int x, int y, int width, int height){
		Log.i("CPPFunction","openURL:" + url);
		
		UIWebViewHelper.openAndroidView(url, x, y, width, height);
	}
	public static void addNotification(String content, int id, int time) {
		TopNotificationHelper.addNotification(content, id, time);
	}
}
