/*
 * Covers the two ways the article detail screen gets its content: fetched from the article service
 * by id, or taken from intent extras. setUp configures ArticleManager before each test. It passes
 * a JS handler that returns an empty string and a listener that logs forward, statistics and share
 * calls into mEvents. Given only an id, the screen loads the article, shows its title and loads
 * its URL, and the more button asks the page for share content through JavaScript. Given a title
 * and URL, the more button shares directly, with a share flag added to the URL.
 */
package com.torvarel.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torvarel.article.interaction.ArticleWebViewActionListener;
import com.torvarel.article.model.Article;
import com.torvarel.article.util.ArticleEvn;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.h5.WebBackend;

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
public class ArticleDetailActivityTest {
    /**
     * Listener calls in order. JUnit builds a new instance per test method, so each test starts
     * with an empty list.
     */
    private final List<String> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        ArticleManager.init(RuntimeEnvironment.getApplication(), "zdb", "http://mp.platform-dev.example",
                "http://api.platform-dev.example", ArticleEvn.com, (activity, caller, parameters) -> "",
                new ArticleWebViewActionListener() {
                    @Override
                    public void forwardAction(Activity activity, Intent intent) {
                        mEvents.add("forward " + intent.getAction());
                    }

                    @Override
                    public void articleStatisticsAction(Activity activity, Intent intent, Article article) {
                        mEvents.add("statistics " + article.id);
                    }

                    @Override
                    public void doClickAction(Context context, JSParams4NewWebView model) {
                        mEvents.add("share " + model.title + " " + model.url);
                    }
                });
    }

    @Test
    public void loadsTheArticleFromTheServiceAndAsksThePageForShareContent() throws Exception {
        // JSON article served for the article path. Its url is what the WebView must load, and its
        // title is what the title bar must show.
        WebBackend.publish("/article", "{\"id\":10001,\"title\":\"新品上市\",\"url\":\"http://mp.platform-dev.example/a/10001.html\","
                + "\"summary\":\"s\",\"coverImageUrl\":\"http://static.platform-dev.example/c.png\",\"articleAccount\":{\"accountName\":\"药易\"}}");
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", "10001")).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        // The article arrives asynchronously, so the test polls until the WebView has loaded the
        // article URL.
        WebBackend.await(() -> "http://mp.platform-dev.example/a/10001.html".equals(web.getLastLoadedUrl()));

        assertEquals("新品上市", ((TextView) activity.findViewById(R.id.article_tv_title_name)).getText().toString());
        activity.findViewById(R.id.article_tv_title_more).performClick();
        // With no share data in the intent, the more button calls into the page through the JS
        // echo bridge instead of calling the share listener.
        assertEquals("window.YWKJ_JS_Echo('Native2JS/ACTION/requestShareContent')", web.getLastEvaluatedJavascript());
        // Only the statistics call has fired, carrying the id 10001 from the served response.
        assertEquals("[statistics 10001]", mEvents.toString());
    }

    @Test
    public void sharesTheArticleGivenInTheIntentWithTheShareFlag() {
        // Here articleId is an int extra, whereas the first test passes it as a String.
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, new Intent()
                .putExtra("articleTitle", "用药指南").putExtra("articleUrl", "http://mp.platform-dev.example/a/7.html?f=1")
                .putExtra("articleId", 7)).setup().get();
        assertEquals("http://mp.platform-dev.example/a/7.html?f=1", shadowOf(activity.webView).getLastLoadedUrl());

        activity.findViewById(R.id.article_tv_title_more).performClick();
        // The share URL already has a query, so share=1 is appended with an ampersand. The
        // statistics call comes before the share call.
        assertEquals("[statistics 7, share 用药指南 http://mp.platform-dev.example/a/7.html?f=1&share=1]", mEvents.toString());
    }
}
