/*
 * Landscape grid: six platforms per row.
 */
package com.torvarel.onekeyshare.themes.classic.land;

import com.torvarel.onekeyshare.themes.classic.PlatformPage;
import com.torvarel.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏每行 6 个平台
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    protected int getColumnCount() {
        // Eight platforms give two rows, the second with 2 cells each one sixth wide.
        return 6;
    }
}
