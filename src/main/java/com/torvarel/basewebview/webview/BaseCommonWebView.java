/*
 * WebView subclass that applies fixed settings in every constructor, binds a JavaScript bridge
 * object, and can install default clients. The default WebViewClient sends link clicks through
 * BaseWebViewManager's global interceptor. The default WebChromeClient drives an optional
 * ProgressBar and a load-finished listener, reading both fields on each progress event. destroy
 * does not tear the view down at once: it clears a static WebKit callback by reflection, then
 * posts a message whose handler calls WebView.destroy after the zoom-controls timeout plus one
 * second.
 */
package com.torvarel.basewebview.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torvarel.basewebview.BaseWebViewManager;
import com.torvarel.basewebview.interaction.AbstractJs2NativeInterface;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 所有的WebView基类
 * 
 * 
 */
public class BaseCommonWebView extends WebView {
	/**
	 * The delay before the real destroy is the system zoom-controls timeout plus 1000 ms.
	 */
	private static final long ZOOM_CONTROLS_TIMEOUT =
			ViewConfiguration.getZoomControlsTimeout() + 1000;
	ProgressBar progressBar;

	Activity activity;

	OnLoadFinishListener onLoadFinishListener;

	// The default chrome client, which updates the progress bar and reports the end of a load.
	WebChromeClient progressChromeClient;

	/**
	 * The no-argument Handler uses the looper of the thread that builds the view. It calls
	 * super.destroy, so the overridden destroy below is not entered again.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseCommonWebView.super.destroy();
		}
	};

	/**
	 * Each constructor runs initSetting, so every instance gets the same settings and starts with
	 * an empty cache and history.
	 */
	public BaseCommonWebView(Context context) {
		super(context);
		initSetting();
	}

	public BaseCommonWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initSetting();
	}

	public BaseCommonWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initSetting();
	}

	/**
	 * 绑定Activity
	 */
	public void setActivity(Activity activity, AbstractJs2NativeInterface js2NativeInterface,
			String JS2NBridgeName) {
		this.activity = activity;
		// Registers the bridge object under the given name, so page scripts can reach it as a
		// global object of that name.
		this.addJavascriptInterface(js2NativeInterface, JS2NBridgeName);
	}

	/**
	 * 绑定Activity
	 */
	public void setActivity(Activity activity, AbstractJs2NativeInterface jS2Native) {
		this.activity = activity;
		// Same as the three-argument overload, but with the bridge name fixed to the literal shown
		// here.
		this.addJavascriptInterface(jS2Native, "yaoyi");
	}

	public void setProgressBar(ProgressBar mProgressBar) {
		this.progressBar = mProgressBar;
	}

	public void pauseWebView() {

	}

	public void resumeWebView() {

	}

	/**
	 * Removes child views first, then goes through the deferred destroy below.
	 */
	public void destroyWebView() {
		this.removeAllViews();
		this.destroy();
	}

	@Override
	public void destroy() {
		this.getSettings().setBuiltInZoomControls(true);

		// Runs before the delayed message is posted, so the static callback is cleared right away
		// even though the real destroy comes later.
		releaseAllWebViewCallback();
		// 延迟到缩放控件超时之后再真正销毁
		handler.sendEmptyMessageDelayed(0, ZOOM_CONTROLS_TIMEOUT);
	}

	@Deprecated
	public void enableClient() {
		// Passing null for both arguments installs both default clients.
		enableClient(null, null);
	}

	/**
	 * 启用WebViewClient和WebChromeClient，传入null时使用默认实现
	 */
	public void enableClient(WebViewClient webViewClient,
			WebChromeClient webChromeClient) {
		if (webViewClient != null) {
			enableWebViewClient(webViewClient);
		} else {
			setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// The URL is loaded in this view when there is no interceptor or when the
					// interceptor returns false. Returning true in every case keeps the system
					// from handling the URL itself.
					if (BaseWebViewManager.sGlobalUrlInterceptor == null
							|| !BaseWebViewManager.sGlobalUrlInterceptor
									.intercept(url)) {
						view.loadUrl(url);
					}
					return true;
				}

				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					// Any SSL error cancels the request, so that page fails to load.
					handler.cancel();
				};
			});
		}
		if (webChromeClient != null) {
			enableWebChromeClient(webChromeClient);
		} else {
			// progressChromeClient is set only here, in the default branch; when a custom chrome
			// client is passed in, the field keeps its earlier value.
			setWebChromeClient(progressChromeClient = new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					// At 100 the bar is hidden and the listener is told the load has finished.
					if (progress == 100) {
						if (progressBar != null)
							progressBar.setVisibility(View.GONE);
						if (onLoadFinishListener != null) {
							onLoadFinishListener.loadFinish();
						}

					} else if (progressBar != null) {
						// A bar hidden by an earlier load is shown again when a new load starts.
						if (progressBar.getVisibility() == View.GONE) {
							progressBar.setVisibility(View.VISIBLE);
						}
						progressBar.setProgress(progress);
					}
					super.onProgressChanged(view, progress);
				}
			});
		}
	}

	private void enableWebViewClient(WebViewClient webViewClient) {
		setWebViewClient(webViewClient);
	}

	private void enableWebChromeClient(WebChromeClient webChromeClient) {
		setWebChromeClient(webChromeClient);
	}

	/**
	 * 加载完成监听
	 */
	public static interface OnLoadFinishListener {
		public void loadFinish();
	}

	/**
	 * 加载完成监听
	 */
	public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
		this.onLoadFinishListener = onLoadFinishListener;
	}

	@TargetApi(16)
	private void initSetting() {
		getSettings().setDomStorageEnabled(true);
		getSettings().setPluginState(WebSettings.PluginState.ON);
		this.getSettings().setJavaScriptEnabled(true);
		// Together with LOAD_NO_CACHE, pages are fetched fresh instead of being served from the
		// WebView cache.
		this.clearCache(true);
		this.clearHistory();
		this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= 19) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			this.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		try {
			if (Build.VERSION.SDK_INT >= 16) {
				Class<?> clazz = this.getSettings().getClass();
				// setAllowUniversalAccessFromFileURLs is called by reflection. If it is missing,
				// the exception is only printed and setup goes on.
				Method method = clazz.getMethod(
						"setAllowUniversalAccessFromFileURLs", boolean.class);
				if (method != null) {
					method.invoke(this.getSettings(), true);
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}


	/**
	 * range is the total scroll width minus the visible width. With range 600, direction 1 returns
	 * true up to offset 598 and false at 599; a negative direction returns true for any offset
	 * above 0; range 0 returns false.
	 */
	public boolean canScrollHor(int direction) {
		final int offset = computeHorizontalScrollOffset();
		final int range = computeHorizontalScrollRange()
				- computeHorizontalScrollExtent();
		if (range == 0)
			return false;
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < range - 1;
		}

	}
	public void releaseAllWebViewCallback() {
		// Below JELLY_BEAN the static field is found through mWebViewCore's mBrowserFrame field
		// type. From JELLY_BEAN on, it is looked up on BrowserFrame directly. Missing classes or
		// fields are ignored either way.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			try {
				Field field = WebView.class.getDeclaredField("mWebViewCore");
				field = field.getType().getDeclaredField("mBrowserFrame");
				field = field.getType().getDeclaredField("sConfigCallback");
				field.setAccessible(true);
				field.set(null, null);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
			}

		} else {
			try {
				Class<?> sConfigCallback = Class
						.forName("android.webkit.BrowserFrame");
				Field field = sConfigCallback
						.getDeclaredField("sConfigCallback");
				if (field != null) {
					field.setAccessible(true);
					field.set(null, null);
				}
			} catch (NoSuchFieldException e) {
			} catch (ClassNotFoundException e) {
			} catch (IllegalAccessException e) {
			}

		}
	}

}
