/*
 * Shows an article in a web view under a title bar with back and share buttons. Article data
 * arrives in one of three ways: a JSON "params" extra, separate title, url, summary and image
 * extras, or an id that is fetched over the network before the UI is filled. initUI fills the
 * title, url, summary, cover and id fields, and parserJSParams4NewWebView copies them into share
 * parameters that doShareAction hands to the listener held statically in ArticleManager, unless
 * the page's script must supply the share content. A nested chrome client swaps in full-screen
 * video views, tracks load progress and forces landscape or portrait.
 */
package com.torvarel.article;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chenenyu.router.annotation.Route;
import com.torvarel.article.interaction.ArticleJS2NativeInterface;
import com.torvarel.article.model.Article;
import com.torvarel.article.nets.ApiCenterDataSource;
import com.torvarel.basewebview.interaction.impl.DefaultNative2JsCaller;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.webview.BaseCommonWebView;
import com.torvarel.basewebview.webview.BaseCommonWebViewActivity;
import com.torvarel.tools.L;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章详情界面<br>
 * 分享操作交由 ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER 处理
 *
 */
@Route(value = "router://article/detail")
public class ArticleDetailActivity extends BaseCommonWebViewActivity implements
        View.OnClickListener {
    /**
     * Title bar views; tvTitleMore is the share button, hidden when parsed article JSON has no
     * account.
     */
    TextView tvTitleName, tvTitleMore, tvTitleBack;
    ProgressBar progressbar;
    View layoutTitle;
    BaseCommonWebView webView;
    ViewGroup rootView;

    /**
     * These stay at their empty or zero defaults until initUI fills them.
     */
    String articleDetailUrl = "";
    String title = "";
    String summary = "";
    String coverImageUrl = "";
    int    articleId     = 0;
    /**
     * True when the intent carries neither a "params" nor an "articleUrl" extra; a share tap then
     * asks the page's script for share content instead of using the fields above.
     */
    boolean needRequestShareInfo;

    /**
     * Rebuilt on each initUI, and built on the first share tap if it is still null.
     */
    JSParams4NewWebView params4NewWebView;
    /**
     * Pending article-detail request, kept so onDestroy can unsubscribe it.
     */
    private Subscription articleSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is only applied from API level 19 onward.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.article_activity_article_detail);
        // initView reads the intent before setUpData loads articleDetailUrl; on the id path that
        // url is still empty here, and initUI loads the real one once the fetch returns.
        initView();
        setUpData();
    }

    public void initView() {
        rootView = (ViewGroup) findViewById(R.id.root_view);
        layoutTitle = findViewById(R.id.article_title);
        tvTitleName = (TextView) findViewById(R.id.article_tv_title_name);
        tvTitleMore = (TextView) findViewById(R.id.article_tv_title_more);
        tvTitleBack = (TextView) findViewById(R.id.article_tv_title_back);

        webView = (BaseCommonWebView) findViewById(R.id.article_webView);
        progressbar = (ProgressBar) findViewById(R.id.article_pb);

        // Called after the title views are found, because initUI writes the title text and may
        // hide the share button.
        initData(getIntent());

        Drawable shareIcon = getResources().getDrawable(
                R.drawable.article_ic_title_share_more);
        // 这一步必须要做,否则不会显示.
        shareIcon.setBounds(0, 0, shareIcon.getIntrinsicWidth(),
                shareIcon.getIntrinsicHeight());
        tvTitleMore.setCompoundDrawables(null, null, shareIcon, null);
        tvTitleMore.setOnClickListener(this);
        tvTitleBack.setOnClickListener(this);
    }

    /**
     * Asks the page for its share content when the intent carried neither article JSON nor a url;
     * otherwise it passes the natively built share params to the listener, and does nothing on
     * that branch if no listener is registered.
     */
    void doShareAction() {
        if (needRequestShareInfo) {
            DefaultNative2JsCaller.requestShareContent(webView);
        } else {
            if (params4NewWebView == null) {
                parserJSParams4NewWebView();
            }
            if (ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER != null) {
                ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER.doClickAction(this, params4NewWebView);
            }
        }
    }

    /**
     * Appends share=1 as a query parameter, using '&' if the url already has a '?': "a/b?id=3"
     * becomes "a/b?id=3&share=1" and "a/b" becomes "a/b?share=1". Null or empty input comes back
     * unchanged.
     */
    public static String getShareUrl(String articleUrl) {
        if (!TextUtils.isEmpty(articleUrl)) {
            if (articleUrl.contains("?")) {
                articleUrl += "&share=1";
            } else {
                articleUrl += "?share=1";
            }
        }
        return articleUrl;
    }

    /**
     * Registers the JS-to-native bridge, enables script, DOM storage and plugins, and installs the
     * video chrome client before loading the current url.
     */
    public void setUpData() {
        webView.setActivity(this, new ArticleJS2NativeInterface(this, webView));
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setPluginState(PluginState.ON);
        webView.enableClient(null, new VideoFullScreenWebChromeClient());
        webView.loadUrl(articleDetailUrl);
    }

    /**
     * Reuses this instance for a new intent. On the id path the reload uses the previous article's
     * url until the fetch's initUI loads the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
        webView.loadUrl(articleDetailUrl);
    }

    /**
     * 获取数据
     */
    private void initData(Intent intent) {
        // 第三方跳转 规则：router://article/detail/[articleId]
        Uri url = intent.getData();
        // A full URI string, used only when there is neither a data URI nor an "articleId" extra.
        String parms = intent.getStringExtra("parameter");
        String linkArticleId = intent.getStringExtra("articleId");

        if (url == null && TextUtils.isEmpty(linkArticleId)
                && !TextUtils.isEmpty(parms))
            url = Uri.parse(parms);

        // url为空并且articleId为空就走本地的数据
        if (url == null && TextUtils.isEmpty(linkArticleId)) {
            // JSON for the whole article; if it is empty, initUI reads the individual extras
            // instead.
            String params = intent.getStringExtra("params");
            initUI(params, false);
        } else {
            // The URI's last path segment overrides any "articleId" extra; for example, a link
            // ending in /detail/42 fetches id "42".
            if (url != null)
                linkArticleId = url.getLastPathSegment();
            // With no usable id, the listener forwards to the main page and this screen closes;
            // with no listener, the screen stays open.
            if (!TextUtils.isEmpty(linkArticleId)) {
                getArticleFromId(linkArticleId);
            } else {
                if(ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER != null){
                    Intent jumpItent = new Intent();
                    jumpItent.setAction("com.torvarel.action.MainPage");
                    ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER.forwardAction(this,jumpItent);
                    this.finish();
                }
            }
        }
        // Computed on every path, so a later share tap sees the value for the current intent.
        needRequestShareInfo = isNeedRequestShareFromJs(intent);
    }

    /***
     * 如果当前的产品链接为空就需要请求js要数据了；否则直接用原生的数据
     * 有可能出现两个都为空的情况 也得需要请求js来获取数据
     * @param intent
     * @return
     */
    private boolean isNeedRequestShareFromJs(Intent intent) {
        // Returns false whenever article JSON is present; otherwise it returns true only if
        // "articleUrl" is also empty, so an intent carrying only an id asks the page.
        String params = intent.getStringExtra("params");
        if (TextUtils.isEmpty(params)) {
            String originUrl = intent.getStringExtra("articleUrl");
            return TextUtils.isEmpty(originUrl);
        } else {
            return false;
        }
    }

    /**
     * After the fields are filled, it sets the title, rebuilds the share params, hands them to the
     * base activity with the native dispatcher, and reports the id for statistics. needLoad is
     * true only on the network path, because the other paths run before setUpData loads the url.
     */
    private void initUI(String articleJson, boolean needLoad) {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(articleJson)) {
            Article article = JSONObject.parseObject(articleJson, Article.class);
            if (article != null && article.articleAccount != null) {
                // An empty article title falls back to the account name.
                title = TextUtils.isEmpty(article.title) ? article.articleAccount.accountName : article.title;
                articleDetailUrl = article.url;
                summary = article.summary;
                coverImageUrl = article.coverImageUrl;
                articleId = article.id;
            }else{
                // Returning here skips the share params, dispatcher setup, statistics and any
                // load.
                tvTitleMore.setVisibility(View.INVISIBLE);//如果返回的article==null 那就不显示title右侧的分享键
                return;
            }

        } else {
            // Falls back to "accountName" when "articleTitle" is empty; articleId defaults to 0.
            title = intent.getStringExtra("articleTitle");
            if(TextUtils.isEmpty(title)){
                title = intent.getStringExtra("accountName");
            }
            articleDetailUrl = intent.getStringExtra("articleUrl");
            summary = intent.getStringExtra("articleSummary");
            coverImageUrl = intent.getStringExtra("articleImage");
            articleId = intent.getIntExtra("articleId", 0);
        }
        L.i("article", "title:" + title
                + ",articleDetailUrl:" + articleDetailUrl
                + ",summary:" + summary
                + ",coverImageUrl:" + coverImageUrl);
        tvTitleName.setText(title);

        parserJSParams4NewWebView();
        initWebViewEventDispatcher(ArticleManager.NATIVE_EVENT_DISPATCHER, ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER, params4NewWebView);
        //统计代码
        if (ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER != null) {
            // Only the id is set on the article passed for statistics.
            Article articles = new Article();
            articles.id = articleId;
            ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER.articleStatisticsAction(this, intent, articles);
        }
        if (needLoad && webView != null) {
            webView.loadUrl(articleDetailUrl);
        }
    }

    /**
     * Builds a fresh object on each call, so it reflects the fields at that moment; its url
     * carries the share=1 suffix.
     */
    public void parserJSParams4NewWebView() {
        params4NewWebView = new JSParams4NewWebView();
        params4NewWebView.summaryForShare = summary;
        params4NewWebView.imageUrlForShare = coverImageUrl;
        params4NewWebView.title = title;
        params4NewWebView.url = getShareUrl(articleDetailUrl);
    }

    /**
     * The request runs on the io scheduler and the callbacks run on the main thread, because
     * initUI touches views. An error closes the screen, and so does a response without an
     * "article" key, after a network-error toast.
     */
    private void getArticleFromId(String linkArticleId) {
        articleSubscription = ApiCenterDataSource.getInstance().getArticleDetail(linkArticleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("article", e.getMessage(), e);
                        finish();
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.containsKey("article")) {
                            // The "article" value is turned back into a JSON string so initUI
                            // parses it exactly like the "params" extra.
                            initUI(jsonObject.get("article").toString(), true);
                        } else {
                            Toast.makeText(ArticleDetailActivity.this, R.string.article_network_error_hint, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.article_tv_title_back) {
            onBackPressed();
        } else if (v.getId() == R.id.article_tv_title_more) {
            doShareAction();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the page with empty content before the screen closes.
        webView.loadData("", "text/html; charset=UTF-8", null);
        // The extra defaults to true, so a screen opened by a data URI goes to the main page on
        // back unless the caller set it false.
        boolean needJump2MainWhenBack = getIntent().getBooleanExtra("needJump2MainWhenBack",true);
        if (getIntent().getData() != null && needJump2MainWhenBack) {
            if(ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER != null){
                Intent jumpItent = new Intent();
                jumpItent.setAction("com.torvarel.action.MainPage");
                ArticleManager.ARTICLE_WEBVIEW_ACTION_LISTENER.forwardAction(this,jumpItent);
            }
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view pauses and resumes along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending fetch so its callbacks do not run initUI or finish after destruction.
        if (articleSubscription != null && !articleSubscription.isUnsubscribed()) {
            articleSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //视频播放相关的方法
    private class VideoFullScreenWebChromeClient extends WebChromeClient {
        /**
         * The page's full-screen video view and its callback; mCustomView is non-null only while
         * full screen is shown.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // 如果一个视图已经存在，那么立刻终止
            super.onShowCustomView(view, callback);
            // A second request while a view is already showing is refused by telling its callback
            // at once that it is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            // The video view replaces the web view, title bar and progress bar, and the screen is
            // forced to landscape, where onConfigurationChanged sets the full-screen window flag.
            rootView.addView(mCustomView);
            mCustomViewCallback = callback;
            webView.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The web view is made visible even when no custom view is showing.
            webView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {//不是全屏播放状态
                return;
            }
            mCustomView.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.VISIBLE);
            // The progress bar comes back only while the page is still loading.
            if (webView.getProgress() < 100)
                progressbar.setVisibility(View.VISIBLE);
            rootView.removeView(mCustomView);
            // The callback is told the view is hidden before mCustomView is cleared and portrait
            // is restored.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; below that it is shown if hidden and updated, so a value of 40
            // shows the bar at 40.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps force-not-fullscreen for fullscreen, and portrait does the reverse;
        // other orientations leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }
}
