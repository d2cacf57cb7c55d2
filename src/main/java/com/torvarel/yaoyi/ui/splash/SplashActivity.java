/*
 * Shows a launch ad, then opens either the user guide or the login screen, and first logs the user
 * out when it was opened for an expired session. SplashAd reports through its listener. A failed
 * ad jumps at once. A dismissed ad jumps only if this window has focus; otherwise waitingOnRestart
 * records the pending jump. onRestart or the next gain of window focus then completes it through
 * jump, which clears the flag.
 */
package com.torvarel.yaoyi.ui.splash;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.Bind;

import com.torvarel.adview.splash.SplashAd;
import com.torvarel.adview.splash.SplashAdListener;
import com.torvarel.appbase.router.RouterUtil;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.login.LoginActivity;
import com.torvarel.yaoyibaseLib.common.API;

/**
 * @title 闪屏页
 */

public class SplashActivity extends BaseActivity {

    /**
     * Set when an ad ends while this window lacks focus; onRestart or regaining window focus then
     * performs the postponed jump.
     */
    public boolean waitingOnRestart = false;

    @Bind(R.id.ads)
    ViewGroup mAdsLayout;

    @Override
    public int setUpView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        // Records a launch event and tags the statistics session with the phone number and
        // organization id; the id becomes a string by appending an empty string.
        StatisticsManager.onResume(this, "launch", "", "");
        StatisticsManager.setPhoneNum(AppUtil.getPhone());
        StatisticsManager.setOrganizationId(AppUtil.getYPZDWUID() + "");
        boolean isTokenInvalid = getIntent().getBooleanExtra("tokenInvalid", false);
        if (isTokenInvalid) {
            // API's code-3 path opens this screen without logging out (AppUtil.kickOut already has).
            if (AppUtil.isLoggedin()) {
                AppUtil.logout(this, api);
            }
            // The toast is shown whether or not a logout was needed.
            makeToast(getResources().getString(R.string.text_log_invalid_sure_account_safe));
        }
        new SplashAd(this, mAdsLayout, 2, new SplashAdListener() {

            @Override
            public void onAdDismissed() {
                L.d(getTag(), "onAdDismissed ");
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailed() {
                L.d(getTag(), " onAdFailed");
                // A failed ad skips the focus check and leaves at once.
                jump();
            }

            @Override
            public void onAdPresent(String adId) {
                L.d(getTag(), "onAdPresent adId = " + adId);
                StatisticsManager.onResume(mContext, "openAppScreenAdvertisement", "", "id=" + adId);
            }

            @Override
            public void onAdClick(String action, String adId) {
                L.d(getTag(), "onAdClick action = " + action + ", adId = " + adId);
                // Clicks with no action are ignored; otherwise the action is routed and counted
                // only for a logged-in user whose account is bound, so other users' clicks do
                // nothing here.
                if (!TextUtils.isEmpty(action)) {
                    if (AppUtil.isLoggedin() && AppUtil.isUserBinded()) {
                        RouterUtil.handleUrl(SplashActivity.this, action);
                        StatisticsManager.onClick(mContext, "openAppScreenAdvertisement", "", "clickScreenAdvertisement", "id=" + adId);
                    }
                }

            }
        }).setAppInfo("zdb-launchAd", API.mBaseURL);
    }

    /**
     * 清除所有推送
     */
    private void cancelAllNotify() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        if (waitingOnRestart) {
            // jumpWhenCanClick sees waitingOnRestart already true here, so it jumps without
            // checking focus.
            jumpWhenCanClick();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Covers focus coming back without a restart, so a pending jump still completes.
        if (hasFocus && waitingOnRestart) {
            jump();
        }
    }

    private void jumpWhenCanClick() {
        Log.d(getTag(), "this.hasWindowFocus():" + this.hasWindowFocus());
        // Example: the ad ends while hasWindowFocus is false and the flag is false, so only the
        // flag is set and no screen opens yet.
        if (this.hasWindowFocus() || waitingOnRestart) {
            jump();
        } else {
            waitingOnRestart = true;
        }
    }

    private void jump() {
        // Cleared first so that when onRestart and then a focus gain both see a pending jump, only
        // the first one navigates.
        waitingOnRestart = false;
        if (AppUtil.isShowGuide()) {
            ToActivity(UserGuideActivity.class, true);
        } else {
            ToActivity(LoginActivity.class, true);
        }
    }
}
