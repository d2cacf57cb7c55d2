/*
 * Receives JSON calls from page JavaScript through one bridge method, parses each into a caller
 * string and a parameter string, and handles a fixed set of actions natively: H5 resource version
 * lookup, closing the activity, going to the main page, clipboard copy, opening the dialer and
 * reloading with a new URL. Any other caller goes to the subclass's dispatchJS2NativeEvent, whose
 * string is returned to JavaScript. All handlers share the activity and web view given to the
 * constructor. The bridge method refuses every call while checkActivity reports a missing or
 * finishing activity.
 */
package com.torvarel.basewebview.interaction.impl;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.basewebview.interaction.AbstractJs2NativeInterface;
import com.torvarel.basewebview.model.JSRequestObject;
import com.torvarel.basewebview.utils.WebViewUtils;
import com.torvarel.basewebview.webview.BaseCommonWebView;
import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;

/**
 * 定义了基础的和H5的交互接口, 不允许用户自定修改
 */
public abstract class DefaultJs2NativeInterface extends AbstractJs2NativeInterface {

    /**
     * Prefix of the native action callers below, which write it out in full rather than building
     * on this constant.
     */
    protected static final String ACTION_PREFIX = "JS2Native/ACTION/";

    /**
     * Prefix of navigation callers such as METHOD_OPEN_NEW_WEB_VIEW.
     */
    protected static final String HOP_PREFIX = "JS2Native/HOP/";

    /**
     * 基础的 H5 -> Native 枚举
     * 返回h5资源的版本号
     */
    protected static final String METHOD_GET_APP_VERSION = "JS2Native/ACTION/h5ResourceVersion";

    /**
     * 关闭当前webView
     */
    protected static final String METHOD_CLOSE_WEB_VIEW = "JS2Native/ACTION/closeWebView";

    /**
     * 拷贝到剪贴板
     */
    protected static final String METHOD_COPY_2_CLIP_BOARD = "JS2Native/ACTION/copyToClipBoard";

    /**
     * 回主页
     */
    protected static final String METHOD_JUMP_2_HOME_PAGE = "JS2Native/ACTION/backToNavigationRoot";

    /**
     * 拨打电话
     */
    protected static final String METHOD_JUMP_2_MAKE_PHONE_CALL_PAGE = "JS2Native/ACTION/makePhoneCall";

    /**
     * 打开h5的新页面
     */
    protected static final String METHOD_OPEN_NEW_WEB_VIEW = "JS2Native/HOP/newWebView";

    /**
     * This caller, the two below it and METHOD_OPEN_NEW_WEB_VIEW have no case in YWKJ_Native_Echo,
     * so they reach the subclass through dispatchJS2NativeEvent.
     */
    protected static final String METHOD_GET_APP_ID = "JS2Native/ACTION/appId";

    protected static final String METHOD_GET_APP_ENVIRONMENT = "JS2Native/ACTION/environment";

    protected static final String METHOD_ANDROID_CALL_BACK = "JS2Native/ACTION/androidCallback";

    //refresh current page by new url
    protected static final String METHOD_REFRESH_CURRENT_PAGE_WITH_URL = "JS2Native/ACTION/refreshCurrentPageWithUrl";

    protected Activity mActivity;

    protected BaseCommonWebView mBaseWebView;

    /**
     * Both references are also kept in this class's own fields so the handlers below can use them
     * directly.
     */
    public DefaultJs2NativeInterface(Activity activity, BaseCommonWebView baseWebView) {
        super(activity, baseWebView);
        mActivity = activity;
        mBaseWebView = baseWebView;
    }

    protected String getTag() {
        return "Js2NativeInterface";
    }

    /**
     * Returns an empty string for actions with no result; for example
     * {"caller":"JS2Native/ACTION/h5ResourceVersion"} returns {"version":<stored
     * local_h5_version>}.
     */
    @Override
    @JavascriptInterface
    public String YWKJ_Native_Echo(String callJson) {
        String jsonResult = "";
        if (TextUtils.isEmpty(callJson) || !checkActivity()) {
            L.e(getTag(), "Js2Native echo error! callJson is Empty!");
            return jsonResult;
        }
        // parameters arrives as a JSON string that each handler parses again for its own keys.
        JSRequestObject jsRequestObject = JSON.parseObject(callJson, JSRequestObject.class);
        switch (jsRequestObject.getCaller()) {
            case METHOD_GET_APP_VERSION:
                jsonResult = constructJsonString("version", PreferenceUtil.getString("local_h5_version"));
                break;
            case METHOD_CLOSE_WEB_VIEW:
                closeWebView();
                break;
            case METHOD_JUMP_2_HOME_PAGE:
                jump2MainPage();
                break;
            case METHOD_COPY_2_CLIP_BOARD:
                copy2ClipBoard(jsRequestObject.getParameters());
                break;
            case METHOD_JUMP_2_MAKE_PHONE_CALL_PAGE:
                makePhoneCall(jsRequestObject.getParameters());
                break;
            case METHOD_REFRESH_CURRENT_PAGE_WITH_URL:
                refreshCurPageWithUrl(jsRequestObject.getParameters());
                break;
            default:
                jsonResult = dispatchJS2NativeEvent(mActivity, jsRequestObject.getCaller(), jsRequestObject.getParameters());
                break;
        }
        return jsonResult;
    }

    /**
     * Expects parameters such as {"url":"page"}; the relative url is made into a full H5 path
     * before loading.
     */
    protected void refreshCurPageWithUrl(String parameters) {
        if (!TextUtils.isEmpty(parameters)) {
            JSONObject jsonObject = JSON.parseObject(parameters);
            if (jsonObject.containsKey("url")) {
                final String url = jsonObject.getString("url");
                if (!checkActivity() || mBaseWebView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    // Bridge calls arrive off the UI thread, while WebView methods must run on it,
                    // so the load is posted there.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //拼成完整路径
                            mBaseWebView.loadUrl(WebViewUtils.getInstance(mActivity).getFullH5Path(url));
                        }
                    });
                }
            } else {
                // Logged only when the key is missing; a url key that is present but empty is
                // dropped without a log.
                L.e("Js2NativeInterface", "refreshCurPageWithUrl url is empty");
            }

        }
    }

    /**
     * Receives every caller not handled above; its return value is passed back to JavaScript
     * unchanged.
     */
    public abstract String dispatchJS2NativeEvent(Activity activity, String caller, String parameters);

    /**
     * Finishing the hosting activity is what closes the web view.
     */
    protected void closeWebView() {
        L.i(getTag(), "js called closeWebView!");
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    /**
     * Expects {"copyInfo":"text"}; the text is set as the primary clip with no label.
     */
    protected void copy2ClipBoard(String json) {
        String copyInfo = JSONObject.parseObject(json).getString("copyInfo");
        if (null != mActivity) {
            // 得到剪贴板管理器
            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, copyInfo));
        }
    }

    /**
     * For example ("version", "abc") gives {"version":"abc"}.
     */
    protected String constructJsonString(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        return jsonObject.toString();
    }

    /**
     * Starts an activity of this app only, chosen by the custom MainPage action, with
     * FLAG_ACTIVITY_NEW_TASK set.
     */
    protected void jump2MainPage() {
        if (checkActivity()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(mActivity.getPackageName());
            intent.setAction("com.torvarel.action.MainPage");
            mActivity.startActivity(intent);
        }
    }

    /**
     * Expects {"phone":"number"} and only opens the dialer with the number filled in. The
     * resolveActivity check skips the start when no app can handle a dial intent.
     */
    protected void makePhoneCall(String json) {
        if (checkActivity()) {
            String phone = JSONObject.parseObject(json).getString("phone");
            if (TextUtils.isEmpty(phone)) {
                L.e(getTag(), "js回传的phone为空~");
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * False when the activity is null or finishing, with a warning logged; callers then do
     * nothing.
     */
    protected boolean checkActivity() {
        boolean result = true;
        if (null == mActivity || mActivity.isFinishing()) {
            L.w(getTag(), getTag() + " null == mActivity || mActivity.isFinishing()");
            result = false;
        }
        return result;
    }

}
