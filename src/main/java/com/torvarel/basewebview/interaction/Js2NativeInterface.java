/*
 * Routes calls from page JavaScript to native handlers by function name. dispatchJS2NativeEvent
 * answers app id and environment requests itself and handles callback messages. It opens a new web
 * view activity unless the configured interceptor claims the URL. Every other name goes to the
 * dispatcher held by BaseWebViewManager. That dispatcher must be set by BaseWebViewManager.init
 * before any call reaches the default, intercepted or callback paths.
 */
package com.torvarel.basewebview.interaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.basewebview.BaseWebViewManager;
import com.torvarel.basewebview.interaction.impl.DefaultJs2NativeInterface;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.model.StatusBarColor;
import com.torvarel.basewebview.utils.BaseWebViewEvn;
import com.torvarel.basewebview.webview.BaseCommonWebView;
import com.torvarel.basewebview.webview.BaseWebViewActivity;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.tools.L;

public class Js2NativeInterface extends DefaultJs2NativeInterface {

  /**获取APP的id**/
  private static final String METHOD_GET_APP_ID = "JS2Native/ACTION/appId";
  /**获取环境**/
  private static final String METHOD_GET_APP_ENVIRONMENT = "JS2Native/ACTION/environment";

  //1. Native回调JS 的回调方法
  public static final String METHOD_NATIVE_TO_JS_STATUS_BAR_COLOR_VALUE = "Native2JS/ACTION/statusBarColorValue";

    public Js2NativeInterface(Activity activity, BaseCommonWebView baseWebView) {
        super(activity, baseWebView);
    }

    @Override
    @JavascriptInterface
    public String dispatchJS2NativeEvent(Activity activity, String functionName, String parameters) {
        // Stays empty for the callback branch and when this class opens the page itself, so
        // JavaScript then receives an empty string.
        String ret = "";
        switch (functionName) {
            case "JS2Native/ACTION/androidCallback":
                sendAndroidCallBack(functionName, parameters);
                break;
            case METHOD_GET_APP_ENVIRONMENT:
                ret = getCurrentEnvironment();
                break;
            case METHOD_GET_APP_ID:
                // Before BaseWebViewManager.init the app id is the empty string.
                ret = constructJsonString("value", BaseWebViewManager.sAppId);
                break;
            // The url field is matched against the interceptor's page names; a match lets the host
            // dispatcher handle the page, otherwise CommonWebViewActivity is started here.
            case "JS2Native/HOP/newWebView":
                //打开一个新view
                JSONObject jsonObject = JSONObject.parseObject(parameters);
                // Empty parameters parse to null, and then nothing opens.
                if (jsonObject != null){
                    String url = jsonObject.getString("url");
                    if (BaseWebViewManager.sNewWebViewInterceptor != null
                            && isContainInterceptorPageName(url,BaseWebViewManager.sNewWebViewInterceptor.interceptPages())){
                        ret = BaseWebViewManager.sJs2NativeEventDispatcher.dispatchEvent(mActivity, functionName, parameters);
                    }else {
                        doOpenWebViewAction(parameters);
                    }
                }
                break;
            default:
                //其他交给外部分发器处理
                ret = BaseWebViewManager.sJs2NativeEventDispatcher.dispatchEvent(mActivity, functionName, parameters);
                break;
        }
        return ret;
    }

    /**
     * Substring match: with page names "home.html,list.html", the URL "h5/home.html?id=1" matches
     * home.html and returns true. Names are not trimmed, so "a, b" looks for " b" with its leading
     * space. Empty or null page names never match.
     */
    public boolean isContainInterceptorPageName(String url , String pageNames){
        boolean contain = false;
        if (!TextUtils.isEmpty(pageNames)) {
            String names[] = pageNames.split(",");
            for (String pageName: names) {
                //如URL是home.html
                if (url.contains(pageName)){
                    return true;
                }
            }
        }else {
            return contain;
        }
        return contain;
    }

  /**
   * 调用js返回值处理
   * @param parameters 接口返回结构体例子如下：
   *                   data  数据 这个结构体根据不通的函数不同而不同;
   *                   code  返回码
   *                   errormessage 错误信息
   *                   {
   *                   "data":{"value":"false"},
   *                    "code":200,
   *                    "errormessage":""
   *                   }
   */
  public void sendAndroidCallBack(String functionName, String parameters) {
        L.i(getTag(), "sendAndroidCallBack msg:" + parameters);
    // Empty parameters are ignored, so nothing is dispatched.
    if (!TextUtils.isEmpty(parameters)) {
      JSONObject jsonObject = JSON.parseObject(parameters);
      String fnName = jsonObject.getString("fnName");//方法名
      // fnName picks the reply type: only the status bar colour reply is handled here, and any
      // other is passed on with the original function name.
      if (METHOD_NATIVE_TO_JS_STATUS_BAR_COLOR_VALUE.equals(fnName)) {
        //1 获取颜色
        String data = jsonObject.getString("data");//data
        // The data text is parsed into StatusBarColor; Red 255, Green 0 and Blue 0 give Color.rgb
        // 0xFFFF0000, an opaque red.
        StatusBarColor barColor = JSON.parseObject(data, StatusBarColor.class);
        if (barColor != null) {
          final int color = Color.rgb(barColor.Red, barColor.Green, barColor.Blue);
          // Only a BaseWebViewActivity can apply the colour; with any other activity the colour is
          // dropped.
          if (mActivity instanceof BaseWebViewActivity) {
            final BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) mActivity;
            // JavaScript interface methods run on a WebView background thread, so the status bar
            // change is posted to the UI thread.
            baseWebViewActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                //设置状态栏颜色
                baseWebViewActivity.setStatusBarColor(color);
              }
            });
          }
        }
      } else {
        //不是自己嵌套的类型回传接口，则需要派发
        BaseWebViewManager.sJs2NativeEventDispatcher.dispatchEvent(mActivity, functionName, parameters);
      }
    }
  }


    /**
     * JS打开WebView
     *
     * @param json JSON
     */
    protected void doOpenWebViewAction(String json) {
        L.i(getTag(), "openWebView--> js返回json:" + json);
        // Nothing opens when checkActivity returns false.
        if (checkActivity()) {
            JSParams4NewWebView jsParams4NewWebView = JSONObject.parseObject(json, JSParams4NewWebView.class);
            // A null parse result, as for empty text, also opens nothing.
            if (jsParams4NewWebView != null) {
                Intent intent = new Intent();
                // The parsed model travels to the new activity as one extra keyed
                // JSParams4NewWebView.
                intent.putExtra("JSParams4NewWebView", jsParams4NewWebView);
                intent.setClass(mActivity, CommonWebViewActivity.class);
                mActivity.startActivity(intent);
            }
        }
    }


    /**
     * 获取环境
     */
    private String getCurrentEnvironment() {
        String ret = BaseWebViewManager.sBaseWebViewEvn.name();
        if (TextUtils.isEmpty(ret)){
            ret = BaseWebViewEvn.com.name();
        }
        // With the default environment the reply carries the name com under the key value.
        return constructJsonString("value", ret);
    }

}
