/*
 * Abstract WebView screen. onCreate inflates activity_webview, looks up the title, status bar,
 * progress bar and web view, and wires long-press handling, a load-finished callback and the back
 * button. It then sets up the web view with this activity, the progress bar and the default
 * clients, and loads getRequestUrl. Because the load runs inside initView, a subclass's
 * getRequestUrl runs during onCreate, after every view field is assigned. Back moves through the
 * web view's history before the activity finishes.
 */
package com.torvarel.basewebview.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvarel.basewebview.BaseWebViewManager;
import com.torvarel.basewebview.R;
import com.torvarel.basewebview.interaction.Native2JsCaller;
import com.torvarel.tools.L;

/**
 * WebView基类
 *
 */
public abstract class BaseWebViewActivity extends BaseEBusinessActivity {
	public BaseWebView mBaseWebView;
	public ProgressBar mProgressBar;
	public View layoutTitle;
	public TextView tvTitleName;
	public TextView tvTitleBack;
	public View statusBar;
	public TextView tvTitleMore;
	public LinearLayout mLinearLayout;

	/**
	 * 子类重写获取请求url
	 *
	 * @return ...
	 */
	public abstract String getRequestUrl();
	
	private final String TAG = "BaseWebViewActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview); // 布局中必须有mBaseWebView，R.id.web_view
		initView();
	}

	public void initView() {
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mBaseWebView = (BaseWebView) findViewById(R.id.web_view);
		layoutTitle = findViewById(R.id.layout_title);
		tvTitleName = (TextView) findViewById(R.id.tv_title_name);
		tvTitleBack = (TextView) findViewById(R.id.tv_title_back);
		statusBar = findViewById(R.id.status_bar);
		tvTitleMore = (TextView) findViewById(R.id.tv_title_more);
		mLinearLayout = (LinearLayout) findViewById(R.id.linear_layout);
		// Returning true consumes every long press, so the web view's default long-press handling
		// never runs.
		mBaseWebView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		mBaseWebView.setOnLoadFinishListener(new BaseCommonWebView.OnLoadFinishListener() {
			@Override
			public void loadFinish() {
				// After each load finishes, the page is asked for its status bar color.
				Native2JsCaller.callStatusBarColor(mBaseWebView);
			}
		});
		tvTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Clients are installed before load, so anything getRequestUrl changes on the web view,
		// such as its chrome client, replaces the defaults.
		initSetting();
		load();
	}

	public void setTitleText(String title) {
		tvTitleName.setText(title);
	}

	private void initSetting() {
		mBaseWebView.setActivity(this);
		mBaseWebView.setProgressBar(mProgressBar);
		mBaseWebView.enableClient();
	}

	public void setStatusBarColor(int color) {
		statusBar.setBackgroundColor(color);
	}

	private void load() {
		mBaseWebView.loadUrl(getRequestUrl());
	}

	@Override
	protected void onResume() {
		L.d(TAG, getClass().getName() + "onResume-->");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		L.d(TAG, getClass().getName() + "_onDestroy-->");
		mBaseWebView.removeAllViews();
		// The web view is torn down before super.onDestroy runs.
		mBaseWebView.destroy();
		super.onDestroy();
	}

	public StringBuilder getH5Dir(String path) {
		// Wraps BaseWebViewManager's resolved URL for the path in a new StringBuilder.
		return new StringBuilder().append(BaseWebViewManager.getFullH5Path(path));
	}

	@Override
	public void onBackPressed() {
		// Goes back in page history while possible; only when there is no history left does the
		// activity finish.
		if (mBaseWebView != null && mBaseWebView.canGoBack()) {
			mBaseWebView.goBack();
		} else {
			finish();
		}
	}
}
