/*
 * Shows one web page as an overlay on the game activity and removes it again, keeping all state in
 * static fields. init must run first, because mActivity is taken from Venus.getActivity.
 * openAndroidView saves the URL and bounds, then builds a full-screen LinearLayout on the UI
 * thread and places a WebView inside it using margins and a fixed size. A progress dialog stays up
 * until a page finishes loading. removeWebView takes this state apart again.
 */
package com.dalravex.cosstar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class UIWebViewHelper {
	static Activity mActivity;
	static WebView m_webView;
	static LinearLayout layout;
	static ProgressDialog dialog;
	static int x,y,width,height;
	static String webUrl = "";
	protected static void init(){
		mActivity = Venus.getActivity();
	}
	public static void openAndroidView(String url, int x2, int y2, int width2, int height2){
		// The arguments are stored in static fields because the Runnable reads them later on the
		// UI thread; a second call before it runs would overwrite them.
		x = x2;
		y = y2;
		width = width2;
		height = height2;
		webUrl = url;
		mActivity.runOnUiThread(new Runnable(){

			public void run() {

				dialog = ProgressDialog.show(mActivity, null,"页面加载中，请稍后..");
				//建立一个LinearLayout
				layout = new LinearLayout(mActivity);
				//建立一个layoutParams,创建一个宽度为fill_parent,深度为fill_parnet的对象
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
				//添加到我们建立的activity中
				mActivity.addContentView(layout, layoutParams);
				//创建浏览器的webview
				m_webView = new WebView(mActivity);
				//启用Javascript,可以使页面等可以交互操作
				m_webView.getSettings().setJavaScriptEnabled(true);

				//启用对scale的控制
				m_webView.getSettings().setSupportZoom(true);
				m_webView.getSettings().setBuiltInZoomControls(true);

				// The client is attached after loadUrl, but still within this UI-thread run, so it
				// is in place before the page can finish.
				m_webView.loadUrl(webUrl);
				m_webView.requestFocus();
				
				
				m_webView.setWebViewClient(new WebViewClient() {
				   @Override
				   public void onPageFinished(WebView view, String url) {
				          if (dialog != null) {
				                 dialog.dismiss();
				                 dialog = null;
				                 }
				           }
				
				   @Override
				   public boolean shouldOverrideUrlLoading(WebView view, String url) {
				          view.loadUrl(url);
				          if (dialog != null) {
				                 dialog.dismiss();
				                 dialog = null;
				                 }
				
				          dialog = ProgressDialog.show(mActivity, null,"页面加载中，请稍后..");
				          return true;
				   }
				});

				//view加入到layout中

				layout.addView(m_webView);

				// The cast holds because addView with no params gives the child
				// LinearLayout.LayoutParams; leftMargin and topMargin set the view's offset inside
				// the full-screen layout, for example x=100,y=50 moves it 100px right and 50px
				// down.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)m_webView.getLayoutParams();
				params.leftMargin = x;
				params.topMargin = y;
				params.width = width;
				params.height = height;
				
				m_webView.setLayoutParams(params);
				
				m_webView.setBackgroundColor(Color.TRANSPARENT);//设置背景透明
				
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);

			}

		});
		
	}
	
	/**
	 * Must follow openAndroidView, because layout and m_webView are read directly. The layout is
	 * detached from the activity before the WebView is destroyed.
	 */
	public static void removeWebView(){
		mActivity.runOnUiThread(new Runnable(){
			public void run() {
				
				((ViewGroup) layout.getParent()).removeView(layout);
				
				layout.destroyDrawingCache();
				layout.removeView(m_webView);
				
				layout = null;
				m_webView.destroy();
				m_webView = null;

				// A dialog can still be showing here if the page never finished loading.
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			}
		});
	}

	
}
