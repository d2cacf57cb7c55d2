package com.torvarel.imageview.photodraweeview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the View is tapped with a single
 * tap.
 * <p/>
 * Callbacks from {@link PhotoDraweeView} as opposed to the basic
 * {@link android.view.View.OnClickListener} callback.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on the View.
     *
     * @param view The View the user tapped.
     * @param x    The X coordinate of the touch event.
     * @param y    The Y coordinate of the touch event.
     */
    void onViewTap(View view, float x, float y);
}
