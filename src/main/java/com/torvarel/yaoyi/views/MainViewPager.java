/*
 * A ViewPager that neither intercepts nor handles touch events, so swiping never changes pages and
 * touches go to the child pages.
 */
package com.torvarel.yaoyi.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torvarel.yaoyibaseLib.util.DeviceUtil;

/**
 * 不拦截触摸事件、禁止滑动的ViewPager
 */
public class MainViewPager extends ViewPager {

    public MainViewPager(Context context) {
        super(context);
    }
    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     *
     * 禁止viewpager的滑动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every touch reach the child pages instead of being claimed for a
        // drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager also never consumes touches itself, so no drag starts even when children
        // ignore the event.
        return false;
    }

    /**
     * 判断按下的位置是否在顶部轮播图区域内
     * @param ev
     * @return
     */
    private boolean isTouchInWebViewCarouselFigure(MotionEvent ev) {
        boolean flag = false;
        float x = 0;
        float y = 0;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = ev.getX();
            y = ev.getY();
        }

        // The bounds come from the first value of DeviceUtil.getDeviceSize. Outside ACTION_DOWN, x
        // and y stay 0, and the strict x > 0 test then returns false.
        int hight = DeviceUtil.getDeviceSize(getContext())[0];
        int maxX = hight;
        int maxY = (int)(hight * 0.39066666f);

        if ((x > 0 && x < maxX) && (y > 0 && y < maxY)) {
            flag = true;
        }
        return flag;
    }
}
