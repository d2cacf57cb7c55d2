/*
 * Drives a splash ad through two launches against a local web backend and checks the listener's
 * event log. The first SplashAd has nothing cached and reports failure. Once given app info, it
 * downloads one file into the files directory's ads folder and stores the ad_config preference.
 * The second SplashAd then shows the ad, counts down on its skip label, forwards a click and is
 * removed on skip. Both instances share one parent, listener and event list, so the order of
 * construction and waiting matters.
 */
package com.torvarel.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvarel.adview.splash.SplashAd;
import com.torvarel.adview.splash.SplashAdListener;
import com.torvarel.h5.WebBackend;
import com.torvarel.tools.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {
    /**
     * Listener callbacks append here in call order, so one toString comparison checks both which
     * callbacks fired and their sequence.
     */
    private final List<String> mEvents = new ArrayList<>();

    private final SplashAdListener mListener = new SplashAdListener() {
        @Override
        public void onAdPresent(String adInfo) {
            mEvents.add("present " + adInfo);
        }

        @Override
        public void onAdClick(String adsAction, String adsId) {
            mEvents.add("click " + adsAction + " " + adsId);
        }

        @Override
        public void onAdDismissed() {
            mEvents.add("dismissed");
        }

        @Override
        public void onAdFailed() {
            mEvents.add("failed");
        }
    };

    @Test
    public void fetchesTheAdThenShowsItWithCountdownClickAndSkip() throws Exception {
        // Query-string response served for the ads path. showDuration=3 is the countdown start
        // read below, and id and action reappear in the click event.
        WebBackend.publish("/ads", "code=zdb-launchAd&id=ad1&action=router://article/detail/3&canSkip=true&showDuration=3");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PreferenceUtil.init(activity);

        // First launch: nothing cached yet, so the ad fails while its config and image download.
        SplashAd first = new SplashAd(activity, parent, 0, mListener);
        // Drains main-looper work posted by the constructor before app info is supplied.
        shadowOf(Looper.getMainLooper()).idle();
        first.setAppInfo("zdb-launchAd", "http://api.platform-dev.example");
        File ads = new File(activity.getFilesDir(), "ads");
        // Polls until exactly one file sits in the ads folder and the saved config is non-empty.
        // Without this wait the second ad could be built before the cache exists.
        WebBackend.await(() -> ads.list() != null && ads.list().length == 1 && !PreferenceUtil.getString("ad_config").isEmpty());
        assertEquals("[failed]", mEvents.toString());

        new SplashAd(activity, parent, 0, mListener);
        shadowOf(Looper.getMainLooper()).idle();
        // The ad layout is expected as the parent's first child, and it holds the skip label.
        ViewGroup shown = (ViewGroup) parent.getChildAt(0);
        TextView skip = (TextView) shown.findViewById(R.id.skip_ads);
        // The first tick shows 3, or 2 when drawing the ad took longer than the 15 ms margin.
        int remaining = Integer.parseInt(skip.getText().toString().replace("跳过 ", ""));
        assertTrue(remaining == 3 || remaining == 2);
        // Advancing the main-looper clock by one second runs one countdown tick, so 3 becomes 2
        // (or 2 becomes 1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 " + (remaining - 1), skip.getText().toString());

        // The ad click must log its action and id, and the skip click then leads to dismissal. The
        // removal is only seen after the looper is drained.
        shown.performClick();
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
        // "failed" stays first from the earlier launch. The present event carries the image URL
        // built from id ad1, and the click carries the action and id from the served config.
        assertEquals("[failed, present http://static.platform-dev.example/ads/ad1.png, "
                + "click router://article/detail/3 ad1, dismissed]", mEvents.toString());
    }
}
