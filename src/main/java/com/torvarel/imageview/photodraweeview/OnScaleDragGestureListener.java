/*
 * Callback set for drag, fling and pinch-scale gestures, ending with onScaleEnd.
 */
package com.torvarel.imageview.photodraweeview;

public interface OnScaleDragGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
