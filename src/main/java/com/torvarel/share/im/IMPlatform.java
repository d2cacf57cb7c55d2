/*
 * Adds an in-app share target that hands the share to IMFakeActivity and reports the outcome back
 * under its own identity. doShare checks that the params carry a non-empty url. It then wraps the
 * platform's listener in an adapter and shows the fake activity with the adapter, the platform and
 * the params. Authorization always passes.
 */
package com.torvarel.share.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class IMPlatform extends CustomPlatform {

	public static final String NAME = IMPlatform.class.getSimpleName();

	private static int VERSION = 1;

	public IMPlatform(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected boolean checkAuthorize(int action, Object data) {
		return true;
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	protected void doShare(final Platform.ShareParams params) {
		try {
			// A null params object or a null or empty url is reported as an error with action 9,
			// and no activity is shown.
			if (params != null && !TextUtils.isEmpty(params.getUrl())) {
				// The adapter re-reports every callback with this platform instead of the one it
				// receives. It reads IMPlatform.this.listener when each callback fires, so it uses
				// whatever listener is set at that moment. Complete and cancel always report
				// action 9, while errors pass the incoming code through.
				final PlatformActionListener listener = new PlatformActionListener() {

					@Override
					public void onError(Platform platform, int i, Throwable throwable) {
						if (IMPlatform.this.listener != null) {
							IMPlatform.this.listener.onError(IMPlatform.this, i, throwable);
						}
					}

					@Override
					public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						if (stringObjectHashMap != null) {
							map.putAll(stringObjectHashMap);
						}
						// The result map is a copy with the original ShareParams added under
						// "ShareParams", so the caller can tell which share finished. A null
						// incoming map yields a map holding only that entry.
						map.put("ShareParams", params);
						if (IMPlatform.this.listener != null) {
							IMPlatform.this.listener.onComplete(IMPlatform.this, 9, map);
						}
					}

					@Override
					public void onCancel(Platform platform, int i) {
						if (IMPlatform.this.listener != null) {
							IMPlatform.this.listener.onCancel(IMPlatform.this, 9);
						}
					}
				};

				// An empty intent is passed to show. All share data travels through the setters
				// called above.
				Intent i = new Intent();
				IMFakeActivity sdkFakeActivity = new IMFakeActivity();
				sdkFakeActivity.setPlatformActionListener(listener);
				sdkFakeActivity.setPlatform(this);
				sdkFakeActivity.setParams(params);
				sdkFakeActivity.show(context, i);

			} else {
				if (listener != null) {
					Throwable t = new Throwable("Share content is empty!");
					listener.onError(this, 9, t);
				}
			}
		} catch (Throwable t) {
			if (listener != null) {
				listener.onError(this, 9, t);
			}
		}
	}
}
