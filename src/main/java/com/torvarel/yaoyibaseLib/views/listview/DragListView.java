/*
 * Adds pull-to-refresh and load-more to a ListView, using a text header and footer it creates
 * itself. onTouchEvent tracks vertical finger movement: while the list is at its top, a drag
 * resizes the header, and on release the header either snaps to the threshold height and calls
 * onRefresh or collapses. onScroll and footer taps both go through startLoadMore, which calls
 * onLoadMore once until stopLoadMore. The flags mRefreshing and mLoading keep each operation from
 * starting twice and block loading during a refresh.
 */
package com.torvarel.yaoyibaseLib.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh (a header that grows while the list is dragged down at its top;
 * released past the threshold it calls onRefresh) and load-more (a footer; reaching the end of the
 * list or tapping the footer calls onLoadMore). Both are off until enabled; the owner ends each with
 * stopRefresh / stopLoadMore.
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener {

    public interface IDragListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header grows by half the finger distance: a 100 px drag adds 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int REFRESH_HEIGHT_DP = 60;

    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * 60 dp in pixels, e.g. 120 px at density 2; a header taller than this on release starts a
     * refresh.
     */
    private final int mRefreshHeight;
    private IDragListViewListener mListener;
    private OnScrollListener mScrollListener;
    private boolean mPullRefreshEnable;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Raw Y of the previous touch event, or -1 when no gesture is being tracked.
     */
    private float mLastY = -1;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // Height 0 keeps the header hidden until dragged; its params must stay
        // AbsListView.LayoutParams because setHeaderHeight casts them.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added first in the constructor, so it is position 0, the position the drag check
        // compares getFirstVisiblePosition with; not selectable.
        addHeaderView(mHeader, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setMinHeight(mRefreshHeight);
        mFooter.setVisibility(View.GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        // Goes to super because the overridden setOnScrollListener only stores an outside
        // listener, which onScroll and onScrollStateChanged forward to.
        super.setOnScrollListener(this);
    }

    public void setListener(IDragListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Clears any load in progress, so a new load can start without a stopLoadMore call.
        mLoading = false;
        mFooter.setText("查看更多");
        mFooter.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("查看更多");
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down is seeded here, so its delta is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only drags at the top of the list count: an open header follows the finger in
                // either direction, but a closed one opens only on a downward move.
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeader.getHeight() > 0 || deltaY > 0)) {
                    // Upward moves shrink the header; setHeaderHeight clamps at 0, e.g. 10 px plus
                    // a 40 px upward move gives -10, stored as 0.
                    setHeaderHeight((int) (mHeader.getLayoutParams().height + deltaY * DRAG_RATE));
                    mHeader.setText(mHeader.getLayoutParams().height > mRefreshHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the list pinned at its top, and returning true keeps the ListView from
                    // also scrolling by this move.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // Up, cancel and every other action end the gesture and settle the header.
                mLastY = -1;
                if (mPullRefreshEnable && !mRefreshing && mHeader.getLayoutParams().height > 0) {
                    if (mHeader.getLayoutParams().height > mRefreshHeight) {
                        // Set before the listener runs, so drags are ignored until stopRefresh.
                        mRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mHeader.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header and the footer are always there, so the list holds data when there are more.
        if (totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Fires on every scroll callback while the end is visible; the mLoading check in
            // startLoadMore lets only the first one through.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void startLoadMore() {
        // Both the footer tap and the scroll check come through here; one load at a time, and none
        // during a refresh.
        if (mPullLoadEnable && !mLoading && !mRefreshing) {
            mLoading = true;
            mFooter.setText("正在加载...");
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
        // Negative heights become 0.
        lp.height = Math.max(height, 0);
        mHeader.setLayoutParams(lp);
    }
}
