package cn.org.bjca.sdk.core.activity.view;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.org.bjca.sdk.core.values.DoctorUrl;

/**
 * 加载H5页面的WebView，页面内的链接在本控件中打开
 */
public class LoadWebView extends WebView {

    public LoadWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 17 any page can reach the JS interface by reflection, so there only
                // the service's own pages open.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                        && !url.startsWith(DoctorUrl.getInstance(getContext()).getBaseUrl() + "/");
            }
        });
    }
}
