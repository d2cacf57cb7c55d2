/*
 * Opens sharing for the web view's title "more" action. When the context is a
 * CommonWebViewActivity whose current URL contains "torvarel.com/article/", it asks the page's
 * script for share content through Native2JsCaller and opens no native panel here. Otherwise it
 * builds a ShareManager from the JSParams4NewWebView and opens it. The parameters last used to
 * build a share are kept in mJsParams4NewWebView.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview.listener;

import android.content.Context;

import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.interaction.WebViewTitleMoreActionListener;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.onekeyshare.ShareData;
import com.torvarel.onekeyshare.ShareManager;
import com.torvarel.tools.L;

public class H5TitleMoreEventListener implements WebViewTitleMoreActionListener {

    /**
     * Set only by initShare when it gets non-null parameters; otherwise it keeps the value from an
     * earlier call.
     */
    JSParams4NewWebView mJsParams4NewWebView;

    @Override
    public void doClickAction(Context context, JSParams4NewWebView jsParams4NewWebView) {
        // When true, the article page is handled through the script request, so the native share
        // is skipped.
        boolean flag = false;
        ShareManager manager = null;
        if (context instanceof CommonWebViewActivity) {
            CommonWebViewActivity commonWebViewActivity = (CommonWebViewActivity) context;

            String loadUrl = commonWebViewActivity.mBaseWebView.getUrl();
            L.i("H5TitleMoreEventListener", "loadUrl:" + loadUrl);
            if (loadUrl != null && (loadUrl.contains("torvarel.com/article/"))) {
                flag = true;

                Native2JsCaller.requestShareContent(commonWebViewActivity.mBaseWebView);
            }
        }

        if (!flag) {
            // Null parameters give a null manager, so nothing opens.
            manager = initShare(context, jsParams4NewWebView);
        }

        if (manager != null) {
            manager.openShare();
        }
    }

    private ShareManager initShare(Context mContext, JSParams4NewWebView jsParams4NewWebViewModel) {
        if (jsParams4NewWebViewModel == null) {
            return null;
        }
        mJsParams4NewWebView = jsParams4NewWebViewModel;
        ShareManager manager = new ShareManager(mContext, 2);
        // The share link is the page URL passed through H5EventDispatcher.getWebUrlWtihTarget, not
        // the raw URL.
        ShareData data = new ShareData(jsParams4NewWebViewModel.title, jsParams4NewWebViewModel.summaryForShare,
                jsParams4NewWebViewModel.imageUrlForShare, H5EventDispatcher.getWebUrlWtihTarget
                (jsParams4NewWebViewModel.url));
        data.setMessageType("ARTICLE");
        manager.initShareData(data);
        return manager;
    }

}
