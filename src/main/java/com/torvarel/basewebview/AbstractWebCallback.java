/*
 * Base class a host app extends to supply the web layer's two listeners and its local H5 package
 * lookups. The constructor stores the JS-to-native dispatcher and the title-more action listener.
 * BaseWebViewManager.init reads both through the getters, rejects them if null and copies them
 * into static fields. The manager then forwards its path and resource queries to the three
 * abstract methods.
 */
package com.torvarel.basewebview;

import com.torvarel.basewebview.interaction.CommonJs2NativeEventDispatcher;
import com.torvarel.basewebview.interaction.CommonWebViewActionListener;

/**
 * Desc:抽象的WebView回调接口
 */
public abstract class AbstractWebCallback {

    private CommonJs2NativeEventDispatcher mJs2NativeEventDispatcher;
    private CommonWebViewActionListener mWebViewTitleMoreAction;
    public AbstractWebCallback(CommonJs2NativeEventDispatcher js2NativeEventDispatcher, CommonWebViewActionListener webViewTitleMoreAction) {
        mJs2NativeEventDispatcher = js2NativeEventDispatcher;
        mWebViewTitleMoreAction = webViewTitleMoreAction;
    }

    public CommonJs2NativeEventDispatcher getJs2NativeEventDispatcher() {
        return mJs2NativeEventDispatcher;
    }

    /**
     * Replacing a listener after init is not seen by BaseWebViewManager, which keeps its own copy.
     */
    public void setJs2NativeEventDispatcher(CommonJs2NativeEventDispatcher js2NativeEventDispatcher) {
        mJs2NativeEventDispatcher = js2NativeEventDispatcher;
    }

    public CommonWebViewActionListener getWebViewTitleMoreAction() {
        return mWebViewTitleMoreAction;
    }

    public void setWebViewTitleMoreAction(CommonWebViewActionListener webViewTitleMoreAction) {
        mWebViewTitleMoreAction = webViewTitleMoreAction;
    }

    /**获取本地H5包路径**/
    public abstract String getH5Path();

    /**获取本地H5包中具体文件的完整路径**/
    public abstract String getFullH5Path(String url);

    /**判断url资源是否存在**/
    public abstract boolean isLocalHtmlResExist(String url);
}
