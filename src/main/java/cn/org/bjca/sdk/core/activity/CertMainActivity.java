/*
 * Hosts a full-screen web page that drives the certificate flows, and connects that page's
 * JavaScript to a CertPresenter. onCreate builds the layout, attaches the presenter, initialises
 * the security engine, adds the web view and reads the start index, then configures the web view
 * and loads the start page. Scripts call into Java through the object registered as "android", and
 * results go back to the page through sendResult. Back steps through web history until the start
 * page is reached. onDestroy tears the web view down and releases the presenter.
 */
package cn.org.bjca.sdk.core.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.org.bjca.sdk.core.util.DialogHelper;
import cn.org.bjca.sdk.core.activity.js.JSInterface;
import cn.org.bjca.sdk.core.activity.presenter.CertPresenter;
import cn.org.bjca.sdk.core.activity.view.CertView;
import cn.org.bjca.sdk.core.activity.view.LoadWebView;
import cn.org.bjca.sdk.core.entity.JsResultEntity;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.sdk.ResultEntity;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import com.google.gson.Gson;

@SuppressLint("SetJavaScriptEnabled")
public class CertMainActivity extends BaseActivity implements View.OnClickListener, CertView {

    /**
     * Owned by this instance; onDestroy destroys and clears it.
     */
    private LoadWebView         webView;
    private FrameLayout                rootLayout;
    private CertPresenter<CertView>    presenter;
    /**
     * Start page index, read from the "indexpage" extra and 0 when it is absent; used both to load
     * the page and to decide when Back leaves the activity.
     */
    private int indexPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, so it runs before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        rootLayout = createRootLayout();
        setContentView(rootLayout);
        // The presenter gets the activity here and this activity as its view in attachView;
        // onDestroy releases it.
        presenter = new CertPresenter<>(this);
        presenter.attachView(this);
        WSecurityEnginePackage.init(this);
        // initViews must run before setupWebView, which reads webView and indexPage; if webView
        // were still null, nothing would load.
        initViews();
        setupWebView();
    }

    @Override
    public void onClick(View v) {
        // Only a String tag equal to "100" reloads the page; views without a tag, or with another
        // tag, are ignored.
        Object obj = v.getTag();
        if (obj != null) {
            String tag = (String) obj;
            if (tag.equals("100")) { // 重新加载页面
                reloadPage();
            }
        }
    }

    /**
     * Sets the rootLayout field as well as returning it; onCreate then assigns the returned value
     * to the same field.
     */
    private FrameLayout createRootLayout() {

        rootLayout = new FrameLayout(this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        return rootLayout;

    }

    private void initViews() {
        webView = new LoadWebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, layoutParams);

        indexPage = getIntent().getIntExtra("indexpage",0);
    }

    @SuppressLint("JavascriptInterface")
    public void setupWebView() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);// 启动js功能
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDefaultTextEncodingName("UTF-8");// 设置默认WebView的编码
            webSettings.setAppCacheEnabled(false);
            webSettings.setSupportZoom(false);
            // The bridge gets both the activity and the presenter, so page scripts reach presenter
            // calls under the name "android".
            webView.addJavascriptInterface(new JSInterface(this, presenter), "android");// 设置js交互
            String url = DoctorUrl.getInstance(CertMainActivity.this).getIndexPage(indexPage);
            webView.loadUrl(url);
        }
    }

    @Override
    public void sendResult(JsResultEntity resultEntity) {
        Gson gson = new Gson();
        final String json = gson.toJson(resultEntity);
        // For example, an entity that serialises to {"k":1} becomes javascript:callback({"k":1}),
        // which runs the page's callback function with that object.
        final String obj = "javascript:callback(" + json + ")";
        // Posted to the UI thread because the WebView must be used there. The null check drops a
        // result that arrives after onDestroy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null)
                    webView.loadUrl(obj);
            }
        });
    }

    public void reloadPage() {
        if (webView != null)
            webView.reload();
    }

    @Override
    protected void onResume() {
        // Portrait is enforced again on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void regiestCallBack(ResultEntity result) {
        JsResultEntity entity = new JsResultEntity();
        // Code 101 marks the result as coming from the register callback; findBackUserCallBack
        // passes 102 instead.
        presenter.bindDevice(entity, result, 101);
    }

    @Override
    public void findBackUserCallBack(ResultEntity result) {
        JsResultEntity entity = new JsResultEntity();
        presenter.bindDevice(entity, result, 102);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When Back is pressed, the default handling applies if there is no web view, no URL, a
        // URL outside the base URL, or the start page itself. Any other page under the base URL
        // goes back one step in web history, and the key event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(webView==null){
                return super.onKeyDown(keyCode, event);
            }
            String  url = webView.getUrl();
            if(url == null || !url.contains(DoctorUrl.getInstance(this).getBaseUrl())){
                return super.onKeyDown(keyCode, event);
            }
            if(TextUtils.equals(url,DoctorUrl.getInstance(this).getIndexPage(indexPage))){
                return super.onKeyDown(keyCode, event);
            }else{
                webView.goBack();
                return true;
            }
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from the layout before it is destroyed. Setting it to null
        // afterwards turns sendResult, reloadPage and Back handling into no-ops.
        super.onDestroy();
        DialogHelper.dismissProgressDialog();
        rootLayout.removeView(webView);
        webView.destroy();
        webView = null;
        presenter.release();
    }
}
