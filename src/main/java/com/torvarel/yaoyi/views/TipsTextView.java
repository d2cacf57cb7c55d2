/*
 * A TextView used as a badge: both constructors give it a 20dip minimum width and height. showNum
 * sets the text and a background chosen by length: a red rounded rectangle for more than two
 * characters, an oval drawable otherwise. Null text in showNum changes nothing; hideTips sets the
 * view GONE.
 */
package com.torvarel.yaoyi.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

public class TipsTextView extends TextView {

    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

    public TipsTextView(Context context) {
        super(context);
        // The minimum size uses this class's own dip2px, which rounds to the nearest pixel.
        setMinHeight(dip2px(20));
        setMinWidth(dip2px(20));
    }

    public TipsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinHeight(dip2px(20));
        setMinWidth(dip2px(20));
    }

    /**
     * 显示数字
     */
    public void showNum(String text) {
        if (text != null) {
            // "100" (3 chars) gets the rectangle with 8dip corners, while "5" or "12" keep the
            // oval.
            if (text.length() > 2) {
                setBackgroundDrawable(getBackgroundRoundRect());

            } else {
                setBackgroundDrawable(getBackgroundRound());
            }
            invalidate();
            setVisibility(VISIBLE);
            setText(text);

        }
    }

    /**
     * 隐藏
     */
    public void hideTips() {
        setVisibility(GONE);
    }

    private ShapeDrawable getBackgroundRoundRect() {
        // This radius comes from BaseUtil.dip2px, not from the dip2px below, and is cast to int
        // before filling all eight corner radii.
        int r = (int) BaseUtil.dip2px(getContext(), DEFAULT_CORNER_RADIUS_DIP);
        float[] outerR = new float[] { r, r, r, r, r, r, r,
                r };
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(DEFAULT_BADGE_COLOR);
        return drawable;
    }

    private Drawable getBackgroundRound() {
        Drawable drawable = getResources().getDrawable(R.drawable.shape_oval_tips_bg);
        return drawable;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 7dip at density 1.5 gives 10.5 +
     * 0.5 = 11.0, so 11 px rather than 10.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
