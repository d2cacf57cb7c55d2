/*
 * Concrete WebView screen whose URL comes from the intent: a JSParams4NewWebView parcel under
 * "JSParams4NewWebView" overrides the "url" extra. Along with the URL it sets up the title and
 * status bar from those parameters and stores BaseWebViewManager's dispatcher and title action.
 * For URLs that contain the video base URL, it installs a chrome client that shows full-screen
 * video in landscape. Each resume asks the page to refresh, and orientation changes switch the
 * window's fullscreen flags.
 */
package com.torvarel.basewebview.webview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torvarel.basewebview.BaseWebViewManager;
import com.torvarel.basewebview.R;
import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.basewebview.model.JSParams4NewWebView;
import com.torvarel.basewebview.utils.WebConstants;
import com.torvarel.tools.L;

/**
 * 通用WebView
 * 
 */

public class CommonWebViewActivity extends BaseWebViewActivity {

	JSParams4NewWebView jsParams4NewWebView;

	private final String TAG = "CommonWebViewActivity";

	@Override
	public String getRequestUrl() {
		// Called from onCreate through initView, so the title, dispatcher and chrome-client setup
		// below also happen during onCreate.
		String url = getIntent().getStringExtra("url");
		jsParams4NewWebView = getIntent().getParcelableExtra("JSParams4NewWebView");
		// When the parcel is present, its url replaces the plain extra.
		if (jsParams4NewWebView != null) {
			url = jsParams4NewWebView.url;
		}
		initTitleStatusBar(jsParams4NewWebView);
		initWebViewEventDispatcher(BaseWebViewManager.sJs2NativeEventDispatcher,
				BaseWebViewManager.sWebViewTitleMoreAction, jsParams4NewWebView);
		if (url.contains("http")) {
			// 在线链接
			checkUrlIsContainVideo(url);
		} else {
			// H5页面相对路径
			L.i(TAG,"js返回url:" + url);
			// 非本地文件地址时转换为完整的H5地址
			if (!url.contains("file://")) {
				checkUrlIsContainVideo(BaseWebViewManager.getFullH5Path(url));
				url = BaseWebViewManager.getFullH5Path(url);
			}
		}
		return url;
	}

	/**
	 * 检查视频链接
	 * 
	 * @param url
	 *            ...
	 */
	private void checkUrlIsContainVideo(String url) {
		// Matching is a substring test. The new client replaces the default one, because the
		// defaults were installed before getRequestUrl ran.
		if (url.contains(WebConstants.LEARN_VIDEO_LOAD_URL)) {
			MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
			mBaseWebView.setWebChromeClient(myWebChromeClient);
		}
	}

	private void initTitleStatusBar(JSParams4NewWebView jsParams4NewWebView) {
		if (jsParams4NewWebView != null) {
			// The title bar is set up only when the parcel was supplied; otherwise the layout's
			// own visibility stays as it is.
			Drawable drawable = getResources().getDrawable(R.mipmap.ic_title_share_more);
			/// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// The icon is placed on the right side of the "more" text.
			tvTitleMore.setCompoundDrawables(null,null , drawable, null);
			// 是否由原生显示顶部导航
			if (jsParams4NewWebView.showNavigationBarByNative) {
				layoutTitle.setVisibility(View.VISIBLE);
				setTitleText(jsParams4NewWebView.title);
				statusBar.setVisibility(View.GONE);
			} else {
				layoutTitle.setVisibility(View.GONE);
				statusBar.setVisibility(View.VISIBLE);
			}
			tvTitleMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The action is read from BaseWebViewManager at click time and skipped if none
					// is set.
					if (BaseWebViewManager.sWebViewTitleMoreAction != null) {
						BaseWebViewManager.sWebViewTitleMoreAction.doClickAction(
								CommonWebViewActivity.this, jsParams4NewWebView);
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate.
		Native2JsCaller.callRefreshPage(mBaseWebView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
		// Landscape turns on fullscreen; portrait turns it off again.
		case Configuration.ORIENTATION_LANDSCAPE:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;

		case Configuration.ORIENTATION_PORTRAIT:
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			break;

		default:
			break;
		}
	}

	/**
	 * Chrome client for video pages. It forwards progress to the default client and swaps the web
	 * view for the page's full-screen video view in mLinearLayout.
	 */
	private class MyWebChromeClient extends WebChromeClient {
		private View mCustomView;
		private WebChromeClient.CustomViewCallback mCustomViewCallback;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Forwards to the default chrome client, so the progress bar and the load-finished
			// listener keep working after the swap.
			mBaseWebView.progressChromeClient.onProgressChanged(view, newProgress);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// if a view already exists then immediately terminate the new one
			super.onShowCustomView(view, callback);
			// Only one custom view is shown at a time; a second request is dismissed at once
			// through its callback.
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			mCustomView = view;

			// The video view takes the screen while the web view, title and progress bar are
			// hidden.
			mLinearLayout.addView(mCustomView);
			mCustomViewCallback = callback;
			mBaseWebView.setVisibility(View.GONE);
			layoutTitle.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			// 全屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		}

		@Override
		public void onHideCustomView() {

			// The web view is made visible even when no custom view is showing.
			mBaseWebView.setVisibility(View.VISIBLE);
			if (mCustomView != null) {
				mCustomView.setVisibility(View.GONE);
				layoutTitle.setVisibility(View.VISIBLE);
				// The progress bar comes back only if the page had not finished loading.
				mProgressBar.setVisibility(mBaseWebView.getProgress() < 100 ? View.VISIBLE : View.GONE);
				mLinearLayout.removeView(mCustomView);
				// Tells WebView the custom view is gone before the field is cleared, so a later
				// onShowCustomView is accepted.
				mCustomViewCallback.onCustomViewHidden();
				mCustomView = null;
				// 取消全屏
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				super.onHideCustomView();
			}
		}
	}
}
