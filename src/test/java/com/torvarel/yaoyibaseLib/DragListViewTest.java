/*
 * A Robolectric test of DragListView's two callbacks: onRefresh from a pull-down gesture and
 * onLoadMore from the list reaching its end. The listener counts each callback, and the main
 * looper is idled after each layout so posted work runs before the counts are checked. Order
 * matters: load-more is expected to fire again only after stopLoadMore has been called and the
 * list laid out anew.
 */
package com.torvarel.yaoyibaseLib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torvarel.yaoyibaseLib.views.listview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragListViewTest {

    @Test
    public void pullDownRefreshesAndReachingTheEndLoadsMoreOncePerStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragListView list = new DragListView(activity);
        // Index 0 counts refreshes and index 1 load-more calls; an array lets the anonymous
        // listener change them.
        final int[] calls = new int[2];
        list.setListener(new DragListView.IDragListViewListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        // A 2000 px tall parent holds all three rows, so the end is visible on the first layout.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        // All rows fit, so the end is reached at once; further scrolls wait for stopLoadMore.
        assertEquals(1, calls[1]);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[1]);

        // A down, two moves dragging 500 px downward, then up: a synthetic pull that should start
        // exactly one refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 600, 0));
        assertEquals(1, calls[0]);
        // Both stops come before the relayout, so the second load-more count shows that
        // stopLoadMore re-armed the end trigger.
        list.stopRefresh();
        list.stopLoadMore();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[1]);
    }
}
