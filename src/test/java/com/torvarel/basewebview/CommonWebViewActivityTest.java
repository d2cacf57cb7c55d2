/*
 * Exercises the shared web view activity through its WebView shadow and the JavaScript bridge
 * registered as yaoyi. setUp initializes BaseWebViewManager with the cn environment, an H5
 * callback that maps relative URLs under a local file root, and a dispatcher that logs each caller
 * with its parameters. It also passes a title-bar listener and a list of page names, then sets a
 * global interceptor for router links. Each test opens the activity from an intent and checks
 * loaded URLs, evaluated JavaScript, bridge replies and the events logged in order.
 */
package com.torvarel.basewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvarel.basewebview.interaction.AbstractJs2NativeInterface;
import com.torvarel.basewebview.interaction.CommonWebViewActionListener;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.utils.BaseWebViewEvn;
import com.torvarel.basewebview.utils.WebConstants;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.basewebview.webview.WebViewActivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWebViewActivityTest {
    /**
     * Calls from the dispatcher, the more listener and the interceptor, in order. Each test gets a
     * fresh list.
     */
    private final List<String> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        CommonWebViewActionListener titleMore = new CommonWebViewActionListener() {
            @Override
            public void doClickAction(Context context, JSParams4NewWebView model) {
                mEvents.add("more " + model.url);
            }
        };
        BaseWebViewManager.init(RuntimeEnvironment.getApplication(), "zdb", BaseWebViewEvn.cn,
                new AbstractWebCallback((activity, caller, parameters) -> {
                    mEvents.add(caller + " " + parameters);
                    return "{\"ok\":true}";
                }, titleMore) {
                    @Override
                    public String getH5Path() {
                        return "/data/h5/res/1.0";
                    }

                    @Override
                    public String getFullH5Path(String url) {
                        // Joins a relative URL to the local root, so /html/index.html loads as a
                        // file URL under /data/h5/res/1.0.
                        return "file:///data/h5/res/1.0" + url;
                    }

                    @Override
                    public boolean isLocalHtmlResExist(String url) {
                        // Every page counts as present locally, so relative URLs are loaded from
                        // the file root.
                        return true;
                    }
                }, () -> "cart.html,shopIndex.html");
        // Claims only router: links. The && logs as a side effect and yields true because List.add
        // returns true. Other URLs yield false and load normally.
        BaseWebViewManager.setGlobalUrlInterceptor(url -> url.startsWith("router://") && mEvents.add("route " + url));
    }

    private CommonWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void opensRelativeUrlRoutesInterceptedLinksAndAnswersThePageBridge() {
        CommonWebViewActivity activity = open(new Intent().putExtra("url", "/html/index.html"));
        ShadowWebView web = shadowOf(activity.mBaseWebView);
        assertEquals("file:///data/h5/res/1.0/html/index.html", web.getLastLoadedUrl());
        // After loading, the last script evaluated is the page refresh call.
        assertEquals("window.refreshCurrentPage()", web.getLastEvaluatedJavascript());

        // An intercepted link returns true and leaves the loaded URL unchanged.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.mBaseWebView, "router://article/detail/12"));
        assertEquals("file:///data/h5/res/1.0/html/index.html", web.getLastLoadedUrl());
        // A web link passes the interceptor and is loaded in place.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mBaseWebView, "http://m.platform-dev.example/a.html");
        assertEquals("http://m.platform-dev.example/a.html", web.getLastLoadedUrl());

        AbstractJs2NativeInterface bridge = (AbstractJs2NativeInterface) web.getJavascriptInterface("yaoyi");
        // The activity answers the environment call itself with the configured cn value, so it
        // never reaches the dispatcher and is absent from mEvents.
        assertEquals("{\"value\":\"cn\"}", bridge.YWKJ_Native_Echo("{\"caller\":\"JS2Native/ACTION/environment\"}"));
        // The parameters value is a JSON string nested inside the message. It reaches the
        // dispatcher unwrapped, as the object with id 7.
        assertEquals("{\"ok\":true}", bridge.YWKJ_Native_Echo(
                "{\"caller\":\"JS2Native/ACTION/addToCart\",\"parameters\":\"{\\\"id\\\":7}\"}"));
        assertEquals("[route router://article/detail/12, JS2Native/ACTION/addToCart {\"id\":7}]", mEvents.toString());

        // closeWebView finishes the activity, which is checked next.
        bridge.YWKJ_Native_Echo("{\"caller\":\"JS2Native/ACTION/closeWebView\"}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPageShowsProgressAndReportsTheFinishedLoad() {
        CommonWebViewActivity activity = open(new Intent().putExtra("url", WebConstants.LEARN_VIDEO_LOAD_URL + "1.html"));
        ShadowWebView web = shadowOf(activity.mBaseWebView);
        web.getWebChromeClient().onProgressChanged(activity.mBaseWebView, 40);
        assertEquals(40, activity.mProgressBar.getProgress());
        web.getWebChromeClient().onProgressChanged(activity.mBaseWebView, 100);
        // At 100 the progress bar hides, and the activity asks the page for its status bar colour
        // through the JS echo bridge.
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
        assertEquals("window.YWKJ_JS_Echo('Native2JS/ACTION/statusBarColorValue')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void newWebViewGoesToTheDispatcherOnlyForInterceptedPages() {
        JSParams4NewWebView params = new JSParams4NewWebView();
        params.url = "/html/orderCenter.html";
        params.title = "订单";
        params.showNavigationBarByNative = true;
        // Opened from a parcelled parameter object instead of a url extra. Its title fills the
        // title row checked below.
        CommonWebViewActivity activity = open(new Intent().putExtra("JSParams4NewWebView", params));
        AbstractJs2NativeInterface bridge = (AbstractJs2NativeInterface) shadowOf(activity.mBaseWebView).getJavascriptInterface("yaoyi");

        // cart.html is in the configured list, so the request goes to the dispatcher and no
        // activity is started.
        bridge.YWKJ_Native_Echo("{\"caller\":\"JS2Native/HOP/newWebView\",\"parameters\":\"{\\\"url\\\":\\\"/html/cart.html\\\"}\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // search.html is not listed, so a new CommonWebViewActivity starts with the parameters
        // parcelled under the same extra key.
        bridge.YWKJ_Native_Echo("{\"caller\":\"JS2Native/HOP/newWebView\",\"parameters\":\"{\\\"url\\\":\\\"/html/search.html\\\"}\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/html/search.html", ((JSParams4NewWebView) started.getParcelableExtra("JSParams4NewWebView")).url);

        assertEquals("订单", activity.tvTitleName.getText().toString());
        // The more button passes this activity's own parameters, so the listener logs
        // /html/orderCenter.html.
        activity.tvTitleMore.performClick();
        assertEquals("[JS2Native/HOP/newWebView {\"url\":\"/html/cart.html\"}, more /html/orderCenter.html]", mEvents.toString());

        // The manager keeps track of open web view activities, and removeAll finishes them, this
        // one included.
        WebViewActivityManager.getInstance().removeAll();
        assertTrue(activity.isFinishing());
    }
}
