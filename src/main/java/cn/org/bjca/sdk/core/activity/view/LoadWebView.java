package cn.org.bjca.sdk.core.activity.view;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 加载H5页面的WebView，页面内的链接在本控件中打开
 */
public class LoadWebView extends WebView {

    public LoadWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
    }
}
