/*
 * Shows a cached splash ad over a parent view after a delay given in seconds. The constructor
 * posts one runnable. When it runs, if the activity is not finishing, it reads the entity from
 * AdsManager and loads its image as a drawable. If data is missing, the listener gets onAdFailed;
 * otherwise a full-size SplashAdsView is added to the parent. All later UI work goes through the
 * shared handler: one message clears the parent when the show time ends or skip is pressed, and
 * another updates the skip label. setAppInfo is separate from this timed path and only passes
 * configuration to AdsManager.
 */
package com.torvarel.adview.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvarel.adview.R;
import com.torvarel.adview.manager.AdsManager;
import com.torvarel.adview.net.model.Entity;
import com.torvarel.adview.net.model.LaunchAdInfo;
import com.torvarel.adview.utils.Constant;
import com.torvarel.tools.L;
import com.torvarel.tools.VersionUtil;

/**
 * 启动页广告
 *
 */
public class SplashAd {
    /**
     * Used both as the lifecycle guard before any UI work and as the context for inflation and
     * strings.
     */
    private Activity mActivity;
    /**
     * Every child of this container is removed when the ad ends, not only the ad view.
     */
    private ViewGroup mViewParent;
    private CountDownTimer mTimer;
    private TextView mSkipView;

    /**
     * Handler message codes: remove the ad, or refresh the skip label with the seconds in arg1.
     */
    private static final int MSG_REMOVE_VIEW = 0;
    private static final int MSG_WAIT_REMAIN_TIME = 1;

    /**
     * Built with no looper argument, so it runs on the looper of the thread that constructs
     * SplashAd. Each message is dropped once the activity is finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null && !mActivity.isFinishing()) {
                switch (msg.what) {
                    case MSG_REMOVE_VIEW:
                        // Removing the children detaches SplashAdsView, which is what triggers its
                        // onAdDismissed callback.
                        mViewParent.removeAllViews();
                        break;
                    case MSG_WAIT_REMAIN_TIME:
                        mSkipView.setText(mActivity.getString(R.string.skip_ads_remain, msg.arg1));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * delayed is in seconds and is multiplied by 1000 at the end, so 2 waits 2000 ms before the ad
     * data is even read.
     */
    public SplashAd(Activity activity, ViewGroup parent, int delayed, final SplashAdListener listener) {
        mActivity = activity;
        mViewParent = parent;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && !mActivity.isFinishing()) {
                    Entity entity = AdsManager.getEntity();

                    // No entity, or an entity without content, reports failure and shows nothing.
                    if (entity == null || entity.getContent() == null) {
                        //无广告数据
                        if (listener != null) {
                            listener.onAdFailed();
                        }
                        return;
                    }

                    LaunchAdInfo ad = entity.getContent();
                    int showDuration = ad.getShowDuration();
                    Drawable drawable = AdsManager.getAdsDrawable(mActivity, ad.getImageUrl());
                    // A missing drawable or a show duration of zero or less also counts as
                    // failure.
                    if (drawable == null || showDuration <= 0) {
                        //无广告数据
                        if (listener != null) {
                            listener.onAdFailed();
                        }
                        return;
                    }

                    SplashAdsView adsView = new SplashAdsView(mActivity);
                    // Entity and listener are set before the view is added to the parent, so
                    // onAttachedToWindow can already report the ad.
                    adsView.setEntity(entity);
                    adsView.setSplashListener(listener);
                    // setBackground exists only from API 16; older devices use the deprecated
                    // setter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        adsView.setBackground(drawable);
                    } else {
                        adsView.setBackgroundDrawable(drawable);
                    }

                    if (ad.getCanSkip()) {
                        //跳过按钮
                        mSkipView = (TextView) mActivity.getLayoutInflater().inflate(R.layout.layout_skip_ads, adsView, false);
                        mSkipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.skip_ads) {
                                    mHandler.sendEmptyMessage(MSG_REMOVE_VIEW);
                                }
                            }
                        });
                        adsView.addView(mSkipView);

                        // 执行剩余时间展示
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }

                        // The extra 0.5% stops integer division from rounding a tick down. With
                        // showDuration 3 the timer runs 3015 ms, so the first tick reads 3015/1000
                        // = 3 rather than a value just under 3000 that reads 2.
                        mTimer = new CountDownTimer((long) (showDuration * 1000 * 1.005), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                int seconds = (int)(millisUntilFinished / 1000);
                                L.d("xp", "secondsRemaining " + seconds);
                                mHandler.obtainMessage(MSG_WAIT_REMAIN_TIME, seconds, 0).sendToTarget();
                            }

                            @Override
                            public void onFinish() {
                                L.d("xp", "secondsRemaining finish");
                                // On finish the label shows 0 seconds.
                                mHandler.obtainMessage(MSG_WAIT_REMAIN_TIME, 0, 0).sendToTarget();
                            }
                        };

                        mTimer.start();
                    }
                    mViewParent.addView(adsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Removal is scheduled at exactly showDuration seconds, whether or not a skip
                    // button exists.
                    mHandler.sendEmptyMessageDelayed(MSG_REMOVE_VIEW, showDuration * 1000);
                }

            }
        }, delayed * 1000);
    }

    /**
     * Checks appId first, then baseUrl. If either is empty it only logs an error and AdsManager is
     * not configured; otherwise it also passes the app's package version.
     */
    public void setAppInfo(String appId, String baseUrl) {
        if (TextUtils.isEmpty(appId)) {
            L.e(Constant.TAG, "AppId is empty!!! Please check your code");
        } else if (TextUtils.isEmpty(baseUrl)) {
            L.e(Constant.TAG, "BaseUrl is empty!!! Please check your code");
        } else {
            AdsManager.setAppConfig(mActivity, appId, VersionUtil.getPackageVersion(mActivity), baseUrl);
        }
    }
}
