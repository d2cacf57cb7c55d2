/*
 * Checks that routes read from the app's assets by RouterManager.initRouterConfig send an h5Page
 * link to the common web view activity, passing the url extra through. The config loads on a
 * thread of its own. The test therefore retries the route up to 50 times, 100 ms apart, until a
 * started intent names a component.
 */
package com.torvarel.baserouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.chenenyu.router.Router;
import com.torvarel.baserouter.router.RouterContext;
import com.torvarel.baserouter.router.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterManagerTest {

    @Test
    public void configRoutesFromAssetsStartTheirActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouterContext routerContext = new RouterContext();
        routerContext.onCreate(app, true);
        routerContext.registerDefultModules();
        RouterManager.initRouterConfig(app);

        Bundle bundle = new Bundle();
        bundle.putString("url", "/html/activityList.html");
        Intent started = null;
        // The config is loaded on a thread of its own; until then the link goes to the app's
        // com.torvarel.zdb intent filter, with no component.
        for (int i = 0; i < 50 && (started == null || started.getComponent() == null); i++) {
            Router.build("com.torvarel.zdb://h5Page").with(bundle).go(app);
            started = shadowOf(app).getNextStartedActivity();
            if (started == null || started.getComponent() == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(started);
        assertEquals("com.torvarel.basewebview.webview.CommonWebViewActivity", started.getComponent().getClassName());
        assertEquals("/html/activityList.html", started.getStringExtra("url"));
    }
}
