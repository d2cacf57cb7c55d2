/*
 * Base for objects that web pages call from JavaScript; it keeps the activity and web view for
 * subclasses and declares YWKJ_Native_Echo, a debug call that may return its parameters.
 */
package com.torvarel.basewebview.interaction;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.torvarel.basewebview.webview.BaseCommonWebView;

/**
 * Desc:JS与Native之间交互的接口类
 */
public abstract class AbstractJs2NativeInterface {

    protected Activity mActivity;
    protected BaseCommonWebView mBaseWebView;

    public AbstractJs2NativeInterface(Activity activity, BaseCommonWebView baseWebView) {
        mActivity = activity;
        mBaseWebView = baseWebView;
    }

    /**
     * 可供js爲简单调试，可返回参数值
     */
    @JavascriptInterface
    public abstract String YWKJ_Native_Echo(String parameters);
}
