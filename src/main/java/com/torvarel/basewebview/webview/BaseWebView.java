package com.torvarel.basewebview.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.torvarel.basewebview.interaction.Js2NativeInterface;

/**
 * WebView of the BaseWebViewActivity screens: binding an Activity injects the standard
 * Js2NativeInterface as "yaoyi".
 */
public class BaseWebView extends BaseCommonWebView {

	public BaseWebView(Context context) {
		super(context);
	}

	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 绑定Activity
	 */
	public void setActivity(Activity activity) {
		setActivity(activity, new Js2NativeInterface(activity, this));
	}
}
