/*
 * Connects UserGuideActivity's pager and its go button to the views with ids viewpager and btn_go
 * on bind, and sets both fields back to null on unbind.
 */
package com.torvarel.yaoyi.ui.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the layout lacks that id.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
        view = finder.findRequiredView(source, R.id.btn_go, "field 'mGo'");
        target.mGo = finder.castView(view, R.id.btn_go, "field 'mGo'");
    }

    @Override public void unbind(T target) {
        target.mViewpager = null;
        target.mGo = null;
    }
}
