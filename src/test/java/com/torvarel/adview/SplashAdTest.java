package com.torvarel.adview;

import static org.junit.Assert.assertEquals;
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
        WebBackend.publish("/ads", "code=zdb-launchAd&id=ad1&action=router://article/detail/3&canSkip=true&showDuration=3");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PreferenceUtil.init(activity);
        org.robolectric.shadows.ShadowLog.stream = System.out;

        // First launch: nothing cached yet, so the ad fails while its config and image download.
        SplashAd first = new SplashAd(activity, parent, 0, mListener);
        shadowOf(Looper.getMainLooper()).idle();
        first.setAppInfo("zdb-launchAd", "http://api.platform-dev.example");
        File ads = new File(activity.getFilesDir(), "ads");
        WebBackend.await(() -> ads.list() != null && ads.list().length == 1 && !PreferenceUtil.getString("ad_config").isEmpty());
        assertEquals("[failed]", mEvents.toString());

        System.out.println("T0 " + android.os.SystemClock.elapsedRealtime());
        new SplashAd(activity, parent, 0, mListener);
        System.out.println("T1 " + android.os.SystemClock.elapsedRealtime());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("T2 " + android.os.SystemClock.elapsedRealtime());
        ViewGroup shown = (ViewGroup) parent.getChildAt(0);
        TextView skip = (TextView) shown.findViewById(R.id.skip_ads);
        assertEquals("跳过 3", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());

        shown.performClick();
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, parent.getChildCount());
        assertEquals("[failed, present http://static.platform-dev.example/ads/ad1.png, "
                + "click router://article/detail/3 ad1, dismissed]", mEvents.toString());
    }
}
