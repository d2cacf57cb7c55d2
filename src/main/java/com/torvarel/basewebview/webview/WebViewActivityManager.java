package com.torvarel.basewebview.webview;

import com.torvarel.tools.ActivityRegistry;

/**
 * Keeps the open web view screens, so a finished flow can close them all at once.
 */
public class WebViewActivityManager extends ActivityRegistry {

	private static final WebViewActivityManager sInstance = new WebViewActivityManager();

	private WebViewActivityManager() {
	}

	public static WebViewActivityManager getInstance() {
		return sInstance;
	}
}
