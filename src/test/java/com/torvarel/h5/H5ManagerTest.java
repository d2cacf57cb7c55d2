/*
 * Checks that H5Manager.init unpacks the bundled 1.0 web package before it returns, then switches
 * in the background to the 1.1.0 package published to the backend, after which path lookups point
 * at the new local copy. Pages missing from the package resolve to the remote H5 host under the
 * current version.
 */
package com.torvarel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torvarel.h5.utils.H5Evn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5ManagerTest {

    @Test
    public void unpacksBundledPackageThenDownloadsNewerOneAndAnswersPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebBackend.publish("/h5", "version=1.1.0&pages=index.html,cart.html");
        H5Manager.init(app, "zdb", "http://api.platform-dev.example", H5Evn.com);

        // The bundled package is unpacked before init returns; the newer one downloads in the background.
        assertEquals("1.0", H5Manager.getH5CurrentVersion());
        assertEquals("file://" + H5Manager.H5_RES_DIR + "/1.0/html/index.html", H5Manager.getFullH5Path("/html/index.html"));

        // Both conditions are awaited, so the checks below see the finished switch: version 1.1.0
        // is current and the 1.0 directory is removed.
        WebBackend.await(() -> "1.1.0".equals(H5Manager.getH5CurrentVersion())
                && !new File(H5Manager.H5_RES_DIR, "1.0").exists());

        assertEquals("file://" + H5Manager.H5_RES_DIR + "/1.1.0/html/cart.html", H5Manager.getFullH5Path("/html/cart.html"));
        assertTrue(H5Manager.isLocalHtmlResExist("/html/index.html?from=test"));
        // shop.html is not in the published page list, so the lookup gives an http URL on the H5
        // host and keeps the query.
        assertEquals("http://h5.platform-dev.example/1.1.0/shop.html?id=1", H5Manager.getFullH5Path("/html/shop.html?id=1"));
        assertEquals("1.1", H5Manager.getH5OnlineVersion());
    }
}
