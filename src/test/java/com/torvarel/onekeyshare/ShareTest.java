/*
 * Tests the share UI: ShareManager in panel mode opens a MobUIShell page whose platform logos are
 * tagged with ShareSDK Platform objects, and clicking one records share params that the tests read
 * back from ShareSDK. SharePanelView is also checked directly for hiding platforms and for running
 * a custom logo's listener on the main thread.
 */
package com.torvarel.onekeyshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mob.tools.MobUIShell;
import com.torvarel.share.R;
import com.torvarel.share.im.IMPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {

    private Activity mHost;

    @Before
    public void setUp() {
        mHost = Robolectric.setupActivity(Activity.class);
    }

    /** Opens the share panel as TaskDefineDetailActivity does (IM hidden) and returns its page. */
    private View openPanel(ShareData data) {
        ShareManager manager = new ShareManager(mHost, ShareManager.SHARE_MODE_PANEL);
        // The second argument lists platform names to leave out of the panel.
        manager.initShareData(data, Collections.singletonList(IMPlatform.NAME));
        manager.openShare();
        // openShare starts MobUIShell with a plain startActivity, so the intent is taken from the
        // host's started-activity queue and the page is built from it.
        MobUIShell page = Robolectric.buildActivity(MobUIShell.class, shadowOf(mHost).getNextStartedActivity()).setup().get();
        return page.getWindow().getDecorView();
    }

    private static Platform.ShareParams lastShared(String platform) {
        List<Platform.ShareParams> shared = ShareSDK.getSharedParams(platform);
        // The newest share to that platform is the last one recorded; an empty list makes get(-1)
        // throw.
        return shared.get(shared.size() - 1);
    }

    @Test
    public void panelSharesTheWebPageToTheChosenPlatformAndReportsIt() {
        View panel = openPanel(new ShareData("任务", "完成任务得奖励", "http://img.example/c.jpg", "http://h5.example/task/7"));
        // Logos are found by their Platform tag, so a hidden platform has no view carrying that
        // tag.
        assertNull(panel.findViewWithTag(ShareSDK.getPlatform(IMPlatform.NAME)));

        panel.findViewWithTag(ShareSDK.getPlatform(Wechat.NAME)).performClick();
        // Idled so posted work, including the toast, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Platform.ShareParams params = lastShared(Wechat.NAME);
        assertEquals("任务", params.getTitle());
        assertEquals("完成任务得奖励", params.getText());
        assertEquals("http://h5.example/task/7", params.getUrl());
        assertEquals(Integer.valueOf(Platform.SHARE_WEBPAGE), params.get("shareType", Integer.class));
        assertEquals(mHost.getString(R.string.text_already_share), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsGetsTitleSummaryAndUrlAsOneText() {
        View panel = openPanel(new ShareData("任务", "完成任务得奖励", null, "http://h5.example/task/7"));
        panel.findViewWithTag(ShareSDK.getPlatform(ShortMessage.NAME)).performClick();

        Platform.ShareParams params = lastShared(ShortMessage.NAME);
        // SMS has no separate URL field: title, summary and URL are joined by newlines into the
        // text, and getUrl stays null.
        assertEquals("任务\n完成任务得奖励\nhttp://h5.example/task/7", params.getText());
        assertNull(params.getUrl());
    }

    @Test
    public void sharePanelViewListsThePlatformsLessTheHiddenOnes() {
        SharePanelView view = new SharePanelView(mHost);
        view.initShareParam(mHost, new ShareData("t", "s", null, "http://h5.example"), Collections.singletonList(Wechat.NAME));
        ViewGroup row = (ViewGroup) view.getChildAt(0);
        // Hiding Wechat leaves one logo in the first row for each other platform, with Wechat
        // Moments first.
        assertEquals(ShareSDK.getPlatformList().length - 1, row.getChildCount());
        assertEquals(ShareSDK.getPlatform(WechatMoments.NAME), row.getChildAt(0).getTag());
    }

    @Test
    public void customLogoClickRunsOnTheUiThread() throws Exception {
        SharePanelView view = new SharePanelView(mHost);
        mHost.setContentView(view);
        final AtomicReference<Thread> clickedOn = new AtomicReference<>();
        CustomerLogo logo = new CustomerLogo();
        logo.label = "复制链接";
        logo.listener = v -> clickedOn.set(Thread.currentThread());
        view.initShareParam(mHost, new ShareData("t", "s", null, "http://h5.example"), Collections.singletonList(logo), null);
        ((ViewGroup) view.getChildAt(0)).getChildAt(0).performClick();
        // The listener may run through posted work, so the loop idles the main looper up to 200
        // times, 10 ms apart, until a thread has been recorded.
        for (int i = 0; i < 200 && clickedOn.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Looper.getMainLooper().getThread(), clickedOn.get());
    }
}
