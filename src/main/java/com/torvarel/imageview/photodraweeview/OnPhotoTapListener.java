package com.torvarel.imageview.photodraweeview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the Photo is tapped with a single tap.
 * <p/>
 * Callbacks from {@link PhotoDraweeView} as opposed to the basic
 * {@link android.view.View.OnClickListener} callback.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param view The View the touch event has been dispatched to.
     * @param x    The X coordinate of the touch event, as a percentage of the target width.
     * @param y    The Y coordinate of the touch event, as a percentage of the target height.
     */
    void onPhotoTap(View view, float x, float y);
}
