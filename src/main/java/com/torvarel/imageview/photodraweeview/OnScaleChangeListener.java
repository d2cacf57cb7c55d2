package com.torvarel.imageview.photodraweeview;

/**
 * Callback when the scale changes (by gesture or other operations).
 *
 * @see android.graphics.Matrix#getValues(float[])
 */
public interface OnScaleChangeListener {

    /**
     * The scale of the {@link android.graphics.Matrix} changed
     *
     * @param scaleFactor The scale factor (< 1 for scaling down, > 1 for scaling up)
     * @param focusX      Focal point X coordinate
     * @param focusY      Focal point Y coordinate
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
