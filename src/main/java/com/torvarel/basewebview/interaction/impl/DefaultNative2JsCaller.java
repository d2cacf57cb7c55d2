/*
 * Static helpers that run fixed scripts in a given WebView: two ask the page's window.YWKJ_JS_Echo
 * for a named native-to-JS action, and one calls window.refreshCurrentPage. On KitKat and later
 * they use evaluateJavascript and only log the script's result. Older versions load a javascript:
 * URL instead, which returns no value.
 */
package com.torvarel.basewebview.interaction.impl;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.torvarel.basewebview.interaction.AbstractNative2JsCaller;
import com.torvarel.tools.L;

/**
 * 定义了基础的和H5的交互接口, 不允许用户自定修改
 */
public abstract class DefaultNative2JsCaller extends AbstractNative2JsCaller {
    /**
     * Asks the page to report its status bar color through the echo function.
     */
    public static void callStatusBarColor(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.YWKJ_JS_Echo('Native2JS/ACTION/statusBarColorValue')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    L.i("AbstractNative2JsCaller", "value:" + value);
                }
            });
        } else {
            // javascript: URLs are the only way to run script before evaluateJavascript became
            // available.
            String call = "javascript:window.YWKJ_JS_Echo('Native2JS/ACTION/statusBarColorValue')";
            webView.loadUrl(call);
        }
    }

    /**
     * Asks the page to supply the content it wants shared.
     */
    public static void requestShareContent(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.YWKJ_JS_Echo('Native2JS/ACTION/requestShareContent')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    L.i("AbstractNative2JsCaller", "value:" + value);
                }
            });
        } else {
            String call = "javascript:window.YWKJ_JS_Echo('Native2JS/ACTION/requestShareContent')";
            webView.loadUrl(call);
        }
    }

    /**
     * Calls the page's own refresh function; nothing native is reloaded.
     */
    public static void callRefreshPage(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.refreshCurrentPage()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    L.i("AbstractNative2JsCaller", "value:" + value);
                }
            });
        } else {
            String call = "javascript:window.refreshCurrentPage()";
            webView.loadUrl(call);
        }
    }

}
