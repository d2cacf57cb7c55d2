/*
 * Exercises ShareManager in panel mode with the app's IM and browser platforms under Robolectric.
 * shareArticleTo opens the panel, builds the MobUIShell the host started, and clicks the chosen
 * platform's entry by its tag. The tests then read the next activity started from the application
 * context and check the intent it carried. For IM, the reply is fed back with receiveResult and
 * the main looper is idled so the share callback can show its toast.
 */
package com.torvarel.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mob.tools.MobUIShell;
import com.torvarel.onekeyshare.ShareData;
import com.torvarel.onekeyshare.ShareManager;
import com.torvarel.share.brower.BrowserPlatform;
import com.torvarel.share.im.IMFakeActivity;
import com.torvarel.share.im.IMPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePlatformTest {

    /**
     * A plain activity that owns the share and supplies the string resources the expected toasts
     * are compared with.
     */
    private Activity mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.setupActivity(Activity.class);
    }

    /** Shares an article as H5EventDispatcher.doShareContent does, choosing the named platform on the panel. */
    private void shareArticleTo(String platform) {
        ShareManager manager = new ShareManager(mHost, ShareManager.SHARE_MODE_PANEL);
        ShareData data = new ShareData("药品资讯", "新品上市", "http://img.example/a.jpg", "http://h5.example/article/3?target=ZhongDuanBao");
        data.setMessageType("ARTICLE");
        manager.initShareData(data);
        // openShare only records a start of the panel activity; it has to be built from that
        // intent before its views exist.
        manager.openShare();
        MobUIShell page = Robolectric.buildActivity(MobUIShell.class, shadowOf(mHost).getNextStartedActivity()).setup().get();
        // Platform entries are tagged with the Platform object that ShareSDK.getPlatform returns
        // for the name.
        page.getWindow().getDecorView().findViewWithTag(ShareSDK.getPlatform(platform)).performClick();
    }

    @Test
    public void imShareGoesToTheAppShareScreenAndItsReplyCompletesTheShare() {
        shareArticleTo(IMPlatform.NAME);
        // The platform click starts a second MobUIShell through the application, so it is read
        // from the application shadow, not from the host's.
        Intent shellIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobUIShell shell = Robolectric.buildActivity(MobUIShell.class, shellIntent).setup().get();
        // The shell starts the IM screen for a result; its extras carry title, summary and
        // messagetype copied from ShareData.
        ShadowActivity.IntentForResult im = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals(IMFakeActivity.IM_ACTION, im.intent.getAction());
        assertEquals("药品资讯", im.intent.getStringExtra("title"));
        assertEquals("新品上市", im.intent.getStringExtra("summary"));
        assertEquals("ARTICLE", im.intent.getStringExtra("messagetype"));

        // An OK reply with result "complete" must finish the shell and show the already-shared
        // toast.
        shadowOf(shell).receiveResult(im.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "complete").putExtra("response", "{\"sessionId\":\"s1\"}"));
        // Idling the main looper runs the callbacks posted by the result before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.isFinishing());
        assertEquals(mHost.getString(R.string.text_already_share), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imReplyWithoutResultCountsAsCancel() {
        shareArticleTo(IMPlatform.NAME);
        MobUIShell shell = Robolectric.buildActivity(MobUIShell.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Intent im = shadowOf(shell).getNextStartedActivityForResult().intent;
        // This reply has RESULT_CANCELED and no result extra, and it must produce the cancel
        // toast.
        shadowOf(shell).receiveResult(im, Activity.RESULT_CANCELED, new Intent().putExtra("other", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mHost.getString(R.string.text_share_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserOpensTheSharedUrl() {
        shareArticleTo(BrowserPlatform.NAME);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The share URL must reach ACTION_VIEW unchanged, with its query string intact.
        assertEquals(Uri.parse("http://h5.example/article/3?target=ZhongDuanBao"), view.getData());
    }
}
