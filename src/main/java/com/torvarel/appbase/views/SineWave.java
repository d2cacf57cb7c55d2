/*
 * Draws one stroked sine curve across the view, centred vertically, with an amplitude that scales
 * with the current value against the maximum. Each onDraw rebuilds the path with one point per
 * pixel column. While animating, it also advances the phase and schedules the next frame, so the
 * curve slides sideways. stopAni only clears the flag, so the frame in progress ends the loop;
 * reUseAni restarts it with an invalidate.
 */
package com.torvarel.appbase.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 声波动画: a moving sine wave whose height follows the current value (e.g. the voice volume) out of
 * the maximum value. stopAni freezes the wave, reUseAni sets it moving again.
 */
public class SineWave extends View {

    /**
     * Number of full sine periods across the view's width.
     */
    private static final int WAVE_COUNT = 3;
    /**
     * Phase added per frame, in radians.
     */
    private static final float PHASE_STEP = 0.15f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mMaxValue = 100;
    private int mCurValue;
    private float mPhase;
    private boolean mAnimating = true;

    public SineWave(Context context) {
        super(context);
        init();
    }

    public SineWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SineWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.parseColor("#FF3D8AF7"));
    }

    public void setMaxValue(int maxValue) {
        // Kept at least 1 so the amplitude division in onDraw never divides by zero.
        mMaxValue = maxValue > 0 ? maxValue : 1;
        invalidate();
    }

    public void setValue(int value) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        mCurValue = Math.max(0, Math.min(value, mMaxValue));
        invalidate();
    }

    public int getmCurValue() {
        return mCurValue;
    }

    public void stopAni() {
        mAnimating = false;
    }

    public void reUseAni() {
        if (!mAnimating) {
            mAnimating = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, and drawing then would divide by a zero width.
        if (width == 0 || height == 0) {
            return;
        }
        float centerY = height / 2f;
        // A flat line at value 0, half the view's height at the maximum value.
        float amplitude = centerY * mCurValue / mMaxValue;
        mPath.reset();
        for (int x = 0; x <= width; x++) {
            // Because x runs 0..width, the angle spans WAVE_COUNT full turns plus the phase; at
            // width 300, x 100 completes one turn.
            double angle = 2 * Math.PI * WAVE_COUNT * x / width + mPhase;
            float y = (float) (centerY + amplitude * Math.sin(angle));
            if (x == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
        if (mAnimating) {
            mPhase += PHASE_STEP;
            // Requests the next draw on the next animation frame, giving a continuous loop while
            // mAnimating holds.
            postInvalidateOnAnimation();
        }
    }
}
