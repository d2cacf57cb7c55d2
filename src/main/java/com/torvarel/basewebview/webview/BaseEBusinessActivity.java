/*
 * Activity base that, on creation, makes the status bar translucent on API 19 and above, listens
 * for the token-invalid local broadcast and adds itself to WebViewActivityManager. onDestroy
 * unregisters the receiver and removes the activity from the manager. Each live instance has its
 * own receiver, so one broadcast finishes all of them.
 */
package com.torvarel.basewebview.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;

import com.torvarel.basewebview.utils.WebConstants;

/**
 * BaseEBusinessActivity
 * 
 * 
 */
public class BaseEBusinessActivity extends BaseCommonWebViewActivity {
	TokenInvalidReceiver tokenInvalidReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 高度沉浸式
		if (Build.VERSION.SDK_INT >= 19) { // android 4.4以上
			// The translucent status flag lets content draw under the status bar.
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		registerTokenInvalidReceiver();
		// Paired with the remove in onDestroy, so the manager drops this activity once it is
		// destroyed.
		WebViewActivityManager.getInstance().put(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterTokenInvalidReceiver();
		WebViewActivityManager.getInstance().remove(this);
	}

	private void registerTokenInvalidReceiver() {
		tokenInvalidReceiver = new TokenInvalidReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WebConstants.BroadCast.BROADCAST_ACTION_TOKEN_INVALID);
		LocalBroadcastManager.getInstance(this).registerReceiver(tokenInvalidReceiver, filter);
	}

	private void unRegisterTokenInvalidReceiver() {
		// Skips unregistering when no receiver was created.
		if (tokenInvalidReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenInvalidReceiver);
		}
	}

	/**
	 * 用户的token失效广播接收者
	 */
	private class TokenInvalidReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					WebConstants.BroadCast.BROADCAST_ACTION_TOKEN_INVALID)) {
				// The activity closes as soon as the token is reported invalid.
				finish();
			}
		}
	}

}
