/*
 * Text view used as a count badge. Both constructors give it a 20 dp minimum size. showNum picks a
 * background by text length: up to two characters get the oval drawable resource, longer text a
 * rounded rectangle with 8 dp corners in the badge color. It then shows the view with the text,
 * and hideTips removes it from layout with GONE.
 */
package com.torvarel.messageflowservice.component.subscription.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.torvarel.messageflowservice.R;

public class TipsTextView extends AppCompatTextView {
    // 圆角半径（dp）
    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;
    /**
     * An eight-digit hex string is read by Color.parseColor as alpha followed by red, green and
     * blue.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

    public TipsTextView(Context context) {
        super(context);
        // The 20 dp minimum keeps short text inside a round shape; at density 2.0 this is 40 px.
        setMinHeight(dip2px(20));
        setMinWidth(dip2px(20));
    }

    public TipsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinHeight(dip2px(20));
        setMinWidth(dip2px(20));
    }

    // 显示小红点
    public void showNum(String number) {

        // A null number leaves text, background and visibility as they were.
        if (number != null) {
            // For example "99" has length 2 and gets the oval, while "100" or "99+" gets the wider
            // rounded rectangle.
            if(number.length() > 2) {
                setBackgroundDrawable(getBackgroundRoundRect());
            }else {
                setBackgroundDrawable(getBackgroundRound());
            }
            invalidate();
            setVisibility(View.VISIBLE);
            setText(number);
        }
    }

    public void hideTips() {
        setVisibility(View.GONE);
    }

    private ShapeDrawable getBackgroundRoundRect() {
        // At density 3.0 the 8 dp radius becomes 24 px.
        int cornerRadius = dip2px(DEFAULT_CORNER_RADIUS_DIP);
        // 圆角的半径，依次为左上角xy半径，右上角，右下角，左下角
        float[] cornerRadii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,
                cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        // Null inset and inner radii make a solid filled shape with no hole.
        RoundRectShape defaultRoundRect = new RoundRectShape(cornerRadii, null, null);

        ShapeDrawable bgDrawable = new ShapeDrawable(defaultRoundRect);
        bgDrawable.getPaint().setColor(DEFAULT_BADGE_COLOR);
        return bgDrawable;
    }

    private Drawable getBackgroundRound(){
        return getResources().getDrawable(R.drawable.message_service_shape_oval_tips_bg);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 gives
        // 10.5 + 0.5 = 11 px instead of truncating to 10.
        return (int) (dpValue * scale + 0.5f);
    }
}
