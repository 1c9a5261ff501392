/*
 * Drives the web overlay through the game's bridge calls CPPFunction.showWebView and
 * deleteWebView, running idle() after each before checking the result. It covers the loading
 * dialog, the layout taken from the call's numbers, the WebView settings, and removal both after
 * and before the page finishes.
 */
package com.dalravex.cosstar;

import static com.dalravex.cosstar.AppLauncher.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UIWebViewHelperTest {
	private static final String URL = "http://127.0.0.1:9/notice.html";

	@Test
	public void webPageOverlayShowsOverTheGameAndIsRemoved() throws Exception {
		Venus venus = AppLauncher.launch().get();
		CPPFunction.showWebView(URL, 10, 20, 300, 200);
		idle();

		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		ViewGroup content = venus.findViewById(android.R.id.content);
		// The overlay is the content's second child, after the GL view, and the WebView is the
		// overlay's first child.
		WebView web = (WebView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
		// The call's x, y, width and height (10, 20, 300, 200) become the left and top margins and
		// the layout size.
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		WebSettings settings = web.getSettings();
		assertTrue(settings.getJavaScriptEnabled() && settings.supportZoom() && settings.getBuiltInZoomControls());
		assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());

		// Robolectric loads no page, so the client's onPageFinished is called directly; it must
		// hide the loading dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, URL);
		assertFalse(loading.isShowing());

		CPPFunction.deleteWebView();
		idle();
		// deleteWebView both detaches the view and destroys it.
		assertNull(web.getParent());
		assertTrue(shadowOf(web).wasDestroyCalled());

		CPPFunction.showWebView(URL, 0, 0, 100, 100);
		idle();
		WebView again = UIWebViewHelper.m_webView;
		// A second show builds a fresh WebView in UIWebViewHelper.m_webView instead of reusing the
		// destroyed one.
		assertNotSame(web, again);
		Dialog stillLoading = ShadowDialog.getLatestDialog();
		CPPFunction.deleteWebView();
		idle();
		// Deleting before the page has finished must also dismiss the dialog that is still
		// showing.
		assertFalse(stillLoading.isShowing());
		assertNull(again.getParent());
	}
}
