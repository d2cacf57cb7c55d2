/*
 * Portrait grid: four platforms per row.
 */
package com.torvarel.onekeyshare.themes.classic.port;

import com.torvarel.onekeyshare.themes.classic.PlatformPage;
import com.torvarel.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏每行 4 个平台
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    protected int getColumnCount() {
        // Six platforms give two rows, the second with 2 cells each a quarter wide.
        return 4;
    }
}
