/*
 * Adds zoom and pan to a Fresco drawee through one Matrix, which onDraw applies to the canvas
 * before the drawee draws. Every touch event goes to both a ScaleGestureDetector and a
 * GestureDetector. Their callbacks scale or translate mMatrix, then call fixBounds to pull the
 * picture back over the view and redraw. getScale reads the current zoom from the matrix, and
 * setPhotoUri resets it.
 */
package com.torvarel.imageview.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view that zooms: pinch to scale between 1x and 3x, double tap to switch between 1x and
 * 2x, drag to move a zoomed picture. A confirmed single tap (not the first half of a double tap)
 * goes to the single-tap listener; a long press to the view's long-click listener.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1.0f;
    private static final float DOUBLE_TAP_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Only uniform scales and translations are applied, so MSCALE_X is the zoom and the identity
     * matrix means unzoomed.
     */
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private View.OnClickListener mSingleTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 2.5x, a pinch factor of 1.5 would give 3.75, which is clamped to 3.
                // The matrix is then scaled by 1.2 about the pinch focus.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mSingleTapListener != null) {
                    mSingleTapListener.onClick(PhotoDraweeView.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x returns to 1x (at 2.7x the factor is 1/2.7). At 1x the zoom
                // doubles, about the tap point.
                float factor = (getScale() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE) / getScale();
                mMatrix.postScale(factor, factor, e.getX(), e.getY());
                fixBounds();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x dragging does nothing. The distances are the previous position minus the
                // current one, hence the negation.
                if (getScale() > MIN_SCALE) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    fixBounds();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnViewSingleLightTapUpListener(View.OnClickListener listener) {
        mSingleTapListener = listener;
    }

    /**
     * Loads the picture through Fresco and shows it unzoomed.
     */
    public void setPhotoUri(Uri uri) {
        // Resets first so a new picture does not open with the previous picture's zoom.
        mMatrix.reset();
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
        invalidate();
    }

    public float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the view receiving the rest of each gesture.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the zoom from affecting later drawing on the same canvas.
        int saveCount = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * Keeps the zoomed picture covering the view: no edge may be pulled inside it.
     */
    private void fixBounds() {
        // The view rectangle mapped through the matrix is where the picture lies on screen, at
        // least view-sized since the zoom never drops below 1x. Example: a 1000-wide view at 2x
        // dragged to left=100 gives dx=-100. At 1x any offset snaps back to zero.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        mMatrix.mapRect(rect);
        float dx = rect.left > 0 ? -rect.left : (rect.right < getWidth() ? getWidth() - rect.right : 0);
        float dy = rect.top > 0 ? -rect.top : (rect.bottom < getHeight() ? getHeight() - rect.bottom : 0);
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }
}
