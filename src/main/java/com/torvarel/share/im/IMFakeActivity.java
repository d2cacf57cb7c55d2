/*
 * Bridges a share request to an in-app share page and turns that page's result into listener
 * callbacks. The owner sets the platform, the listener and the params, then shows the fake
 * activity. onCreate copies the params into an intent and starts it for a result with code 2000.
 * onActivityResult reads the "result" extra and maps it to complete, error or cancel, always using
 * action code 9. Each outcome finishes the activity.
 */
package com.torvarel.share.im;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.FakeActivity;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;

public class IMFakeActivity extends FakeActivity {

	/** 启动分享页的action */
	public static final String IM_ACTION = "com.torvarel.contact.ACTION_SHARE_SDK_ACTIVITY";

	public static final int IM_ACTION_CODE = 2000;

    private PlatformActionListener platformActionListener;
    private Platform platform;
    private Platform.ShareParams params;

    @Override
    public void onCreate() {
		if (activity != null) {
			// A colour value of 0 is fully transparent in ARGB, so only the launched share page is
			// seen.
			activity.getWindow().getDecorView().setBackgroundColor(0);
		}
		// 分享内容
		if (params != null) {
			try {
				Intent shareIntent = new Intent(IM_ACTION);
                // Setting the package limits intent resolution to activities in this app's own
                // package.
                shareIntent.setPackage(getContext().getPackageName());
				// 公共字段
				shareIntent.putExtra("imageUrl", params.getImageUrl());
				shareIntent.putExtra("title", params.getTitle());
				shareIntent.putExtra("summary", params.getText());
				shareIntent.putExtra("url", params.getUrl());
				// The message type comes from a custom "messageType" entry in the params, not from
				// a standard getter.
				shareIntent.putExtra("messagetype", (String) params.get("messageType", String.class));
				// 调起分享页面
				if (activity != null) {
					activity.startActivityForResult(shareIntent, IM_ACTION_CODE);
				}
				// Returning keeps this activity alive until onActivityResult runs. If activity is
				// null, nothing is started and no callback fires.
				return;
			} catch (Throwable t) {
				if (platformActionListener != null) {
					platformActionListener.onError(platform, 9, t);
				}
				if (activity != null) {
					activity.finish();
				}
			}
		} else {
			// With no params the activity closes without calling the listener at all.
			if (activity != null) {
				activity.finish();
			}
		}
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// With no result data, the share is reported as cancelled and the activity finishes.
		if (data == null) {
			if (platformActionListener != null) {
				platformActionListener.onCancel(platform, 9);
			}
			activity.finish();
			return;
		}

		if (data.getExtras() != null) {
            Bundle extras = data.getExtras();

            // A missing "result" extra becomes the string "null", which falls through to the
            // cancel branch.
            String result = String.valueOf(extras.get("result"));

			if ("complete".equals(result)) {// 成功
				if (platformActionListener != null) {
					String response = String.valueOf(extras.get("response"));
					Hashon hashon = new Hashon();
					// The "response" extra is parsed from JSON into the map passed to onComplete.
					HashMap<String, Object> hashMap = hashon.fromJson(response);
					platformActionListener.onComplete(platform, 9, hashMap);
				}
			} else if ("error".equals(result)) {// 失败
				if (platformActionListener != null) {
					String response = String.valueOf(extras.get("response"));
					// The raw response text becomes the error message.
					Throwable throwable = new Throwable(response);
					platformActionListener.onError(platform, 9, throwable);
				}
			} else {// 取消
				if (platformActionListener != null) {
					platformActionListener.onCancel(platform, 9);
				}
			}
        	
        } else {
        	if (platformActionListener != null) {
				platformActionListener.onCancel(platform, 9);
			}
        }
		activity.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public Platform.ShareParams getParams() {
        return params;
    }

    public void setParams(Platform.ShareParams params) {
        this.params = params;
    }
}
