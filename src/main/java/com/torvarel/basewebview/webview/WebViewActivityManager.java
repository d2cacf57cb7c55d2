package com.torvarel.basewebview.webview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open web view screens, so a finished flow can close them all at once.
 */
public class WebViewActivityManager {

	private static final WebViewActivityManager sInstance = new WebViewActivityManager();

	private final List<Activity> mActivities = new ArrayList<>();

	private WebViewActivityManager() {
	}

	public static WebViewActivityManager getInstance() {
		return sInstance;
	}

	public void put(Activity activity) {
		mActivities.add(activity);
	}

	public void remove(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * 关闭所有WebView界面
	 */
	public void removeAll() {
		List<Activity> activities = new ArrayList<>(mActivities);
		mActivities.clear();
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
