/*
 * Shows that an article link on the intercepted host is turned into a router call that opens the
 * article detail screen. Router must be initialized and the article module registered before
 * handleUrl, or the route has no target. The last path segment of the link becomes the articleId
 * extra.
 */
package com.torvarel.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.chenenyu.router.AptHub;
import com.chenenyu.router.Router;
import com.torvarel.appbase.router.InterceptUrlUtil;
import com.torvarel.appbase.router.RouterUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterUtilTest {

    @Test
    public void articleLinkIsInterceptedAndOpensTheArticleRoute() {
        Application app = RuntimeEnvironment.getApplication();
        Router.initialize(app);
        AptHub.registerModules("article");
        String url = "https://mp.shopnet.example/article/10086";
        assertTrue(InterceptUrlUtil.matches(url));

        RouterUtil.handleUrl(app, url);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torvarel.article.ArticleDetailActivity", started.getComponent().getClassName());
        assertEquals("10086", started.getStringExtra("articleId"));
        // handleUrl is given the application rather than an activity, and starting an activity
        // from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
