/*
 * Shows the URL from the "invoicePdf" extra in a plain web view screen instead of the shared H5
 * activity. setUpView supplies the layout, initView binds the progress bar and web view, and
 * setUpData configures the view and then loads the URL. setUpData uses both views bound in
 * initView, so initView has to run first. onDestroy detaches and destroys the web view.
 */
package com.torvarel.yaoyi.ebusiness.ui.webview;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.torvarel.basewebview.webview.BaseWebView;
import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyi.ebusiness.ui.webview.util.BaseStockActivity;
import com.torvarel.yaoyibaseLib.util.LogUtil;

public class InvoicePdfwebViewActivity extends BaseStockActivity {

    /**
     * Bound in initView and destroyed in onDestroy; public, so other code can reach it.
     */
    public BaseWebView appEbusinessWebView;
    ProgressBar progressbar;

    @Override
    public int setUpView() {
        return R.layout.activity_ebusiness_common_webview;
    }

    @Override
    public void initView() {
        progressbar = (ProgressBar) findViewById(R.id.pb);
        appEbusinessWebView = (BaseWebView) findViewById(R.id.app_ebusiness_webView);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Settings are applied before loadUrl, so the first load already uses zoom and the wide
        // viewport.
        initSetting();
        // The extra is loaded as it is, without any of the path building the other screens use.
        String baseUrl = getIntent().getStringExtra("invoicePdf");
        appEbusinessWebView.loadUrl(baseUrl);
        enableTranslucentStatus(false);
    }

    private void initSetting() {
        appEbusinessWebView.setActivity(this);
        appEbusinessWebView.setProgressBar(progressbar);
        appEbusinessWebView.enableClient();
        // Zoom with built-in controls, a wide viewport and overview mode let the page open fitted
        // to the screen width and still be enlarged.
        appEbusinessWebView.getSettings().setSupportZoom(true);
        appEbusinessWebView.getSettings().setBuiltInZoomControls(true);
        appEbusinessWebView.getSettings().setUseWideViewPort(true);
        appEbusinessWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        appEbusinessWebView.getSettings().setLoadWithOverviewMode(true);

    }

    @Override
    protected void onPause() {
        LogUtil.i(getTag(), getClass().getName() + "onPause-->");
        super.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.i(getTag(), getClass().getName() + "onResume-->");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtil.i(getTag(), getClass().getName() + "_onDestroy-->");
        // The web view is removed from its parent and its child views are cleared before
        // destroy(), and all of this happens before super.onDestroy.
        if (appEbusinessWebView != null) {
            ViewGroup vg = (ViewGroup) (appEbusinessWebView.getParent());
            if (vg != null) {
                vg.removeView(appEbusinessWebView);
            }
            appEbusinessWebView.removeAllViews();
            appEbusinessWebView.destroy();
        }
        super.onDestroy();
    }
}
