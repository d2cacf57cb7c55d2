/*
 * Connects SplashActivity's ad container field to the view with id ads on bind, and sets it back
 * to null on unbind.
 */
package com.torvarel.yaoyi.ui.splash;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.ads, "field 'mAdsLayout'");
        target.mAdsLayout = finder.castView(view, R.id.ads, "field 'mAdsLayout'");
    }

    @Override public void unbind(T target) {
        target.mAdsLayout = null;
    }
}
