/*
 * Activity base that keeps a JS-to-native event dispatcher, a title action listener and page
 * parameters in protected fields for its subclasses, set through initWebViewEventDispatcher.
 */
package com.torvarel.basewebview.webview;

import android.app.Activity;

import com.torvarel.basewebview.interaction.CommonJs2NativeEventDispatcher;
import com.torvarel.basewebview.interaction.CommonWebViewActionListener;
import com.torvarel.basewebview.model.JSParams4NewWebView;

/**
 * 通用webView的Activity
 * 
 * 
 */
public class BaseCommonWebViewActivity extends Activity {

	protected CommonJs2NativeEventDispatcher mJs2NativeEventDispatcher;

	protected JSParams4NewWebView mJsParams4NewWebView;

	protected CommonWebViewActionListener mCommonWebViewActionListener;

	/**
	 * 初始化WebView相关请求
	 * @param js2NativeEventDispatcher
	 * @param commonWebViewActionListener
	 * @param jsParams4NewWebView
	 */
	public void initWebViewEventDispatcher(CommonJs2NativeEventDispatcher js2NativeEventDispatcher, CommonWebViewActionListener commonWebViewActionListener, JSParams4NewWebView jsParams4NewWebView) {
		// Each call replaces all three fields; null values are stored as given.
		mJs2NativeEventDispatcher = js2NativeEventDispatcher;
		mJsParams4NewWebView = jsParams4NewWebView;
		mCommonWebViewActionListener = commonWebViewActionListener;
	}

}
