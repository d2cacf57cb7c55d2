/*
 * Connects PromotionMakerList's package-visible view fields to its layout. bind looks up the
 * swipe-refresh container and the list by resource id and casts each into its field, throwing an
 * exception that names the field if a view is missing or has the wrong type. unbind nulls both
 * fields so the target stops referencing those views.
 */
package com.torvarel.yaoyi.ui.promotion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.xpc.gloriousrecyclerview.GloriousRecyclerView;
import com.torvarel.yaoyi.R;

/**
 * Help Class - PromotionMakerList
 */
public class PromotionMakerList$$ViewBinder<T extends PromotionMakerList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.switchLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.switchLayout, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.maker_promotion_list, "field 'mGloriousRecyclerView'");
        target.mGloriousRecyclerView = (GloriousRecyclerView) finder.castView(view, R.id.maker_promotion_list, "field 'mGloriousRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mGloriousRecyclerView = null;
    }
}
