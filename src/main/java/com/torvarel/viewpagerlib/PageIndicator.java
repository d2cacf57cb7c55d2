/*
 * Draws one dot per page of the attached ViewPager and fills the dot of the selected page.
 * setViewPager stores the pager, reads its current page and registers this view as its listener.
 * onPageSelected updates that index and redraws. onDraw reads the adapter's count on every draw,
 * so nothing appears until a pager with an adapter is set.
 */
package com.torvarel.viewpagerlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled.
 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrent;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Reading the current item here keeps the filled dot right when the pager is already past
        // page 0.
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    private int getCount() {
        // No pager or no adapter means zero pages, and onDraw draws nothing for that.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) return;
        // All sizes come from the height. The radius is a quarter of it, and dot centres are 4
        // radii apart. For example, with height 40, width 300 and 5 pages: radius 10, spacing 40,
        // start (300 − 160) / 2 = 70, and centres from 70 to 230.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrent ? 0xFF1E88E5 : 0xFFBDBDBD);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection change redraws; scroll offsets are ignored, so the fill jumps rather
        // than slides.
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
