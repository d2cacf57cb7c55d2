/*
 * A horizontal, centred tab item that inflates layout_tips, shows the icon from index 0 of the
 * mainTab styleable, and overlays either a dot or a number badge. showNum with non-null text,
 * showDot and hideTips each leave at most one of ivDot and tvNo visible. The number badge picks
 * its background by text length: a red rounded rectangle for longer text, an oval resource for
 * short text.
 */
package com.torvarel.yaoyi.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarel.yaoyi.R;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

public class MainTabLayout extends LinearLayout {

    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;
    /**
     * ARGB with alpha 0xCC (204 of 255), so the red badge is about 80% opaque.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

    LinearLayout linearLayout;
    ImageView img;
    ImageView ivDot;
    TextView tvNo;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Reads only index 0 of the mainTab styleable. recycle releases the TypedArray, so it must
        // come after the read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mainTab);
        Drawable drawable = ta.getDrawable(0);
        ta.recycle();

        // Inflated with a null parent, so layout params on the root of layout_tips are not
        // applied; addView below attaches it with default LinearLayout params.
        View tipsView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tips, null);
        img = (ImageView) tipsView.findViewById(R.id.iv_tab);
        img.setImageDrawable(drawable);
        ivDot = (ImageView) tipsView.findViewById(R.id.iv_tab_dot);
        tvNo = (TextView) tipsView.findViewById(R.id.tv_tab_no);

        addView(tipsView);
    }

    /**
     * 显示数字
     */
    public void showNum(String text) {
        if (text != null) {
            // Text longer than two characters, e.g. "99+" (3 chars), gets the stretchable rounded
            // rectangle; "9" or "99" keep the oval. Null text leaves the badge as it was.
            if (text.length() > 2) {
                tvNo.setBackgroundDrawable(getBackgroundRoundRect());
            } else {
                tvNo.setBackgroundDrawable(getBackgroundRound());
            }
            ivDot.setVisibility(GONE);
            tvNo.setVisibility(VISIBLE);
            tvNo.setText(text);

        }
    }

    /**
     * 显示小点
     */
    public void showDot() {
        tvNo.setVisibility(GONE);
        ivDot.setVisibility(VISIBLE);
    }

    /**
     * 隐藏
     */
    public void hideTips() {
        ivDot.setVisibility(GONE);
        tvNo.setVisibility(GONE);
    }

    public void setImgDrawable(Drawable drawable){
        img.setImageDrawable(drawable);
        invalidate();
    }

    private ShapeDrawable getBackgroundRoundRect() {
        // 8 dip is converted by BaseUtil.dip2px and truncated to int. The same radius fills all
        // eight values, the x and y radius for each of the four corners.
        int r = (int) BaseUtil.dip2px(getContext(), DEFAULT_CORNER_RADIUS_DIP);
        float[] outerR = new float[] { r, r, r, r, r, r, r,
                r };
        // Null inset and inner radii make a solid filled shape with no hole.
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(DEFAULT_BADGE_COLOR);
        return drawable;
    }

    private Drawable getBackgroundRound() {
        Drawable drawable = getResources().getDrawable(R.drawable.shape_oval_tips_bg);
        return drawable;
    }
}
