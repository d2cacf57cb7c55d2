/*
 * Bottom sheet activity that lists share platforms in a grid with a cancel button below. onCreate
 * builds a dimmed full-screen FrameLayout and pins a white panel to its bottom. The panel holds
 * the grid from the subclass's adapter, built from the theme's cells, and the cancel button.
 * Tapping the dimmed area or cancel closes the page. Tapping a platform goes through
 * performPlatformClick, which closes the page and hands the platform to the theme to share.
 */
package com.torvarel.onekeyshare.themes.classic;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.mob.tools.FakeActivity;
import com.torvarel.onekeyshare.OnekeyShareThemeImpl;
import com.torvarel.tools.DimenUtil;

import java.util.ArrayList;

/**
 * 九宫格平台页：底部面板列出平台，点击平台即分享，点击空白处或取消则关闭
 */
public abstract class PlatformPage extends FakeActivity {
    private final OnekeyShareThemeImpl impl;

    public PlatformPage(OnekeyShareThemeImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onCreate() {
        FrameLayout root = new FrameLayout(activity);
        // 0x7f000000 is black at about half alpha, dimming the screen behind the panel.
        root.setBackgroundColor(0x7f000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so taps on the panel's blank space are consumed and do not reach the root's
        // finish listener.
        panel.setClickable(true);
        // The subclass picks the adapter, and so the number of columns.
        panel.addView(newAdapter(impl.getCells()).createView(activity));

        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        cancel.setGravity(Gravity.CENTER);
        int padding = DimenUtil.dip2px(activity, 12);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        panel.addView(cancel);
        // MATCH_PARENT width, wrapped height and BOTTOM gravity pin the panel to the bottom edge.
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        activity.setContentView(root);
    }

    /**
     * 关闭面板后分享到该平台
     */
    public void performPlatformClick(Platform platform) {
        // The panel is closed before sharing starts, so the platform's own screen is not opened
        // underneath it.
        finish();
        impl.share(platform);
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
