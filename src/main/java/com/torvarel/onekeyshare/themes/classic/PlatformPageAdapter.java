/*
 * Builds the platform grid view. The cells are split into rows of getColumnCount() equal-width
 * cells. Each cell stacks a 48dp icon over a label, and tapping it calls back to the page with its
 * platform. Subclasses decide only the column count.
 */
package com.torvarel.onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.mob.tools.utils.ResHelper;
import com.torvarel.tools.DimenUtil;

import java.util.ArrayList;

/**
 * 平台格子：每格是图标 "ic_share_" + 小写平台名 和同名文字（没有该文字时显示平台名），按列数分行
 */
public abstract class PlatformPageAdapter {
    protected final PlatformPage page;
    protected final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /**
     * 每行的格数
     */
    protected abstract int getColumnCount();

    /**
     * Rows are created lazily when i is a multiple of columns; columns must be positive, since i %
     * 0 throws ArithmeticException.
     */
    public View createView(Context context) {
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        int padding = DimenUtil.dip2px(context, 10);
        grid.setPadding(0, padding, 0, padding);
        int columns = getColumnCount();
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(context);
                // With weightSum fixed to the column count, a short last row keeps full-size
                // cells: 6 cells in 4 columns give a second row of 2 cells, each a quarter wide,
                // leaving half the row empty.
                row.setWeightSum(columns);
                grid.addView(row);
            }
            // Every cell must be a Platform, since the cast throws ClassCastException otherwise.
            row.addView(createCell(context, (Platform) cells.get(i)),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return grid;
    }

    private View createCell(Context context, final Platform platform) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DimenUtil.dip2px(context, 8);
        cell.setPadding(0, padding, 0, padding);
        String name = platform.getName().toLowerCase();
        ImageView logo = new ImageView(context);
        // Looks up the icon by name, e.g. "ic_share_wechat" for a platform named "Wechat".
        int resId = ResHelper.getBitmapRes(context, "ic_share_" + name);
        // If no icon is found (id not positive), the image stays empty but still takes its 48dp
        // square.
        if (resId > 0) {
            logo.setImageResource(resId);
        }
        int size = DimenUtil.dip2px(context, 48);
        cell.addView(logo, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        resId = ResHelper.getStringRes(context, "ic_share_" + name);
        // A string with the same name is preferred; otherwise the raw platform name is shown.
        if (resId > 0) {
            label.setText(resId);
        } else {
            label.setText(platform.getName());
        }
        label.setTextColor(Color.parseColor("#333333"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        cell.addView(label);
        cell.setTag(platform);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.performPlatformClick(platform);
            }
        });
        return cell;
    }
}
