/*
 * Tests the update check, download and install hand-off against a local backend that advertises
 * version 2.0.0. setUp starts checkForUpdate and waits for its offer dialog, so each test begins
 * with that dialog showing. Confirming the dialog downloads the APK to the cache's update folder,
 * under the MD5 of its URL, and starts an ACTION_VIEW install intent. A damaged file already at
 * that path is instead deleted and reported.
 */
package com.torvarel.autoupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torvarel.h5.WebBackend;
import com.torvarel.tools.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoUpdateManagerTest {
    /**
     * Download URL whose MD5 names the cached file, so the tests can compute the expected path
     * themselves.
     */
    private static final String APK_URL = "http://static.platform-dev.example/apk/yaoyi-2.0.0.apk";
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        // Lines in updateInfo are separated by a pipe. The dialog shows them one per line after
        // the version header.
        WebBackend.publish("/app", "androidVersion=2.0.0&forceUpdate=false&updateInfo=修复问题|新增活动");
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoUpdateManager.checkForUpdate(mActivity, "zdb", "http://api.platform-dev.example");
        // The check completes asynchronously, and the first dialog shown is the update offer.
        WebBackend.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void offersTheNewVersionThenDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：2.0.0\n\n修复问题\n新增活动\n", text(offer, com.torvarel.tools.R.id.dialog_content));

        offer.findViewById(com.torvarel.tools.R.id.txt_ok).performClick();
        // Waits until the download has finished and the install intent has been started.
        WebBackend.await(() -> shadowOf(mActivity).peekNextStartedActivity() != null);

        Intent install = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(mActivity.getCacheDir(), "update/" + MD5Util.getMD5(APK_URL) + ".apk"), apk);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog reads 100% and has already been dismissed by the time the installer
        // is started.
        assertEquals("100%", text(progress, R.id.progress_percent));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aDamagedCachedApkIsDeletedAndReported() throws Exception {
        // Same path a download would use, so the confirm click finds this file already cached.
        File apk = new File(mActivity.getCacheDir(), "update/" + MD5Util.getMD5(APK_URL) + ".apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("partial".getBytes("UTF-8"));
        }

        // There is no await here: the assertions right after the click show the cached file is
        // checked and rejected synchronously.
        ShadowDialog.getLatestDialog().findViewById(com.torvarel.tools.R.id.txt_ok).performClick();

        assertFalse(apk.exists());
        assertEquals("文件已损坏，请重新下载", ShadowToast.getTextOfLatestToast());
        assertEquals("下载失败", text(ShadowDialog.getLatestDialog(), com.torvarel.tools.R.id.dialog_title));
        // No install intent is started for the rejected file.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
