/*
 * Portrait variant of the classic share page: it requests portrait orientation and supplies the
 * portrait adapter for the page's cells.
 */
package com.torvarel.onekeyshare.themes.classic.port;

import com.torvarel.onekeyshare.OnekeyShareThemeImpl;
import com.torvarel.onekeyshare.themes.classic.PlatformPage;
import com.torvarel.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 分享页
 */
public class PlatformPagePort extends PlatformPage {

    public PlatformPagePort(OnekeyShareThemeImpl impl) {
        super(impl);
    }

    @Override
    public void onCreate() {
        // 标记竖屏
        requestPortraitOrientation();

        // The base setup runs only after the portrait request has been made.
        super.onCreate();
    }

    @Override
    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        return new PlatformPageAdapterPort(this, cells);
    }

}
