/*
 * Draws the divider lines of a grid. getItemOffsets reserves a strip mLineWidth pixels wide at the
 * right and at the bottom of every cell, and onDraw paints into those strips for each attached
 * child. The lines therefore sit in the gaps the offsets open. Both methods rely on the same
 * mLineWidth; if the reserved width and the drawn width differed, lines would cover cells or leave
 * bare gaps.
 */
package com.torvarel.yaoyi.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the cells of a grid: one on the right and one under each cell.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mLineWidth;

    public LineItemDecoration(Context context) {
        // Half the display density, rounded, and never below one pixel. Density 3.0 gives
        // round(1.5) = 2, density 1.0 gives round(0.5) = 1, and density 0.75 gives round(0.375) =
        // 0, which is raised to 1.
        mLineWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mLineWidth, mLineWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The vertical line runs from the cell's top to below its bottom margin plus one line
            // width, so it meets the horizontal line at the corner.
            c.drawRect(right, child.getTop(), right + mLineWidth, bottom + mLineWidth, mPaint);
            // The horizontal line runs from the cell's left edge to past the vertical line, which
            // closes the corner square.
            c.drawRect(child.getLeft(), bottom, right + mLineWidth, bottom + mLineWidth, mPaint);
        }
    }
}
