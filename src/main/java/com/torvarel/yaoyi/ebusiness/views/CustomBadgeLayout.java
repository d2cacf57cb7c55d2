/*
 * A horizontal, centred layout that inflates a tab icon together with two badge views, a dot and a
 * number text, and switches between them. The icon comes from the mainTab_res styleable attribute
 * in the two-argument constructor. showNum, showDot and hideTips toggle visibility, so after any
 * of them at most one badge is visible. Number badges longer than two characters get a
 * rounded-rectangle background drawn in code; shorter ones get an oval drawable resource.
 */
package com.torvarel.yaoyi.ebusiness.views;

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

import com.torvarel.yaoyi.ebusiness.R;
import com.torvarel.yaoyibaseLib.util.BaseUtil;

public class CustomBadgeLayout extends LinearLayout  {
    public CustomBadgeLayout(Context context) {
        super(context);
    }

    public CustomBadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.mainTab);
        Drawable resDrawable = typedArray.getDrawable(R.styleable.mainTab_res);
        // The typed array is recycled once the drawable has been read; the Drawable object stays
        // usable afterwards.
        typedArray.recycle();

        // It is inflated with no parent and then added with addView, so root layout attributes
        // from the XML are not applied.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.app_ebusiness_layout_tips, null);
        img = (ImageView) content.findViewById(R.id.iv_tab);
        img.setImageDrawable(resDrawable);
        ivDot = (ImageView) content.findViewById(R.id.iv_tab_dot);
        tvNo = (TextView) content.findViewById(R.id.tv_tab_no);
        addView(content);
    }

    ImageView img;
    ImageView ivDot;
    TextView tvNo;
    LinearLayout linearLayout;

    /**
     * An ARGB colour: red at about 80% opacity.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");
    /**
     * Converted to pixels through BaseUtil.dip2px each time a rounded background is built.
     */
    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;

    public void showNum(String num) {
        // A null number leaves the current badge state unchanged.
        if (num != null) {
            // Example: "9" or "99" get the oval, while "100" or "99+" get the wider rounded
            // rectangle.
            if (num.length() > 2) {
                //圆角矩形
                tvNo.setBackgroundDrawable(getBackgroundRoundRect());
            } else {
                //圆形
                tvNo.setBackgroundDrawable(getBackgroundRound());
            }
            ivDot.setVisibility(GONE);
            tvNo.setVisibility(VISIBLE);
            tvNo.setText(num);
        }
    }

    public void showDot() {
        tvNo.setVisibility(GONE);
        ivDot.setVisibility(VISIBLE);
    }

    public void hideTips() {
        ivDot.setVisibility(GONE);
        tvNo.setVisibility(GONE);
    }

    public void setImgDrawable(Drawable imgDrawable) {
        img.setImageDrawable(imgDrawable);
        invalidate();
    }

    private ShapeDrawable getBackgroundRoundRect() {
        float r = BaseUtil.dip2px(getContext(), DEFAULT_CORNER_RADIUS_DIP);
        // Eight values give the x and y radius for each of the four corners; the null inset makes
        // the shape a filled rectangle.
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(DEFAULT_BADGE_COLOR);
        return drawable;
    }

    private Drawable getBackgroundRound() {
        // A new drawable is fetched from resources on each call.
        return getResources().getDrawable(R.drawable.app_ebusiness_shape_oval_tips_bg);
    }
}
