/*
 * A RelativeLayout that shows one splash ad and turns its window lifecycle and clicks into
 * SplashAdListener callbacks. Attaching reports the ad as presented with its image URL, detaching
 * reports it as dismissed, and a tap reports the ad action and entity id. setEntity and
 * setSplashListener must be called before the view is attached, or the presentation callback is
 * skipped.
 */
package com.torvarel.adview.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvarel.adview.net.model.Entity;
import com.torvarel.adview.net.model.LaunchAdInfo;

/**
 * 闪屏广告View
 *
 */
public class SplashAdsView extends RelativeLayout implements View.OnClickListener {

    private Entity mEntity;
    private SplashAdListener mListener;
    private LaunchAdInfo mLaunchAdInfo;

    public SplashAdsView(Context context) {
        this(context, null);
    }

    public SplashAdsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener, so a tap anywhere on it counts as an ad click. A
        // child with its own listener, such as a skip button, handles its own taps.
        setOnClickListener(this);
    }

    /**
     * 闪屏广告回调
     * @param listener
     */
    public void setSplashListener(SplashAdListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null && mLaunchAdInfo != null) {
            mListener.onAdPresent(mLaunchAdInfo.getImageUrl());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListener != null) {
            // Dismissal is reported on every detach, even when no entity was ever set.
            mListener.onAdDismissed();
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && mEntity != null && mLaunchAdInfo != null) {
            mListener.onAdClick(mLaunchAdInfo.getAction(), mEntity.getId());
        }
    }

    public void setEntity(Entity entity) {
        // entity must not be null; its content is read right away and kept for the callbacks.
        mLaunchAdInfo = entity.getContent();
        mEntity = entity;
    }

}
