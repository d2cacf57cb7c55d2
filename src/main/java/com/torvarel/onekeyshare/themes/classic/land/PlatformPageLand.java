package com.torvarel.onekeyshare.themes.classic.land;

import com.torvarel.onekeyshare.OnekeyShareThemeImpl;
import com.torvarel.onekeyshare.themes.classic.PlatformPage;
import com.torvarel.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Platform page in landscape orientation.
 */
public class PlatformPageLand extends PlatformPage {

    public PlatformPageLand(OnekeyShareThemeImpl impl) {
        super(impl);
    }

    /** Called when the page is first created. */
    @Override
    public void onCreate() {
        // Requested before super.onCreate() so the orientation is set when the base page builds.
        requestLandscapeOrientation();
        super.onCreate();
    }

    /** Uses the landscape adapter for this page. */
    @Override
    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        // Landscape adapter lays out the platform cells for this page.
        return new PlatformPageAdapterLand(this, cells);
    }

}
