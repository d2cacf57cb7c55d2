/*
 * Keeps one lazily created instance that initializes ShareSDK with the application context and
 * shares content to a single platform. Callers call initShare first, which builds ShareParams from
 * a ShareData: it appends a target query parameter to the URL and picks fields by platform. A
 * later share(context) looks up the platform by name, attaches a listener that logs and toasts the
 * outcome, and sends the stored params. Because the singleton holds the data and params, the most
 * recent initShare call decides what any later share sends.
 */
package com.torvarel.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torvarel.share.R;
import com.torvarel.share.im.IMPlatform;

import java.util.HashMap;
import java.util.List;

public class SingleShareUtil implements IShareUtil {

    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static SingleShareUtil sInstance;
    /**
     * Set together with mShareParams by initShare and read by share, which acts only when both are
     * non-null.
     */
    private ShareData mShareData;
    private cn.sharesdk.framework.Platform.ShareParams mShareParams;
    private final String TAG = getClass().getSimpleName();

    private SingleShareUtil(Context context) {
        ShareSDK.initSDK(context);
    }

    public static SingleShareUtil getInstance(Context context) {
        if (sInstance == null) {
            // The application context is passed so the singleton does not hold on to the first
            // caller's Activity.
            sInstance = new SingleShareUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void share(final Context context) {
        // If initShare was never called or context is null, nothing is shared and no callback or
        // toast occurs.
        if (mShareData != null && mShareParams != null && context != null) {
            final Platform pf = ShareSDK.getPlatform(mShareData.platform);
            pf.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.d(TAG, platform.getName() + " share onComplete");
                    // showToast posts to the UI thread and shows the text only when context is an
                    // Activity.
                    showToast(context, context.getResources().getString(R.string.text_already_share));

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.d(TAG, platform.getName() + " share error, e: " + throwable.getMessage());
                    throwable.printStackTrace();
                    showToast(context, context.getResources().getString(R.string.text_share_fail));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.d(TAG, platform.getName() + " share canceled");
                    showToast(context, context.getResources().getString(R.string.text_share_cancel));
                }
            });
            pf.share(mShareParams);
        }
    }

    @NonNull
    @Override
    public void initShare(ShareData sd) {
        String target = sd.getTarget();
        String url = urlAddTarget(sd.getUrl(), target);
        sd.setUrl(url);
        Platform.ShareParams sp = new Platform.ShareParams();

        // SMS and Weibo get one joined text only, so title, image and link fields stay unset for
        // them.
        if (ShortMessage.NAME.equals(sd.platform) || SinaWeibo.NAME.equals(sd.platform)) {
            sp.setText(sd.joinedText());
        } else {
            sp.setImageUrl(sd.coverImageUrl);
            sp.setTitle(sd.title);
            sp.setText(sd.summary);
            sp.setUrl(sd.url);
            sp.setTitleUrl(sd.url);
        }
        // Both WeChat targets are marked as webpage shares, on top of the title, image and URL set
        // above.
        if (Wechat.NAME.equals(sd.platform) || WechatMoments.NAME.equals(sd.platform)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }

        if (IMPlatform.NAME.equals(sd.platform)) {
            // The IM platform reads its message type from this custom "messageType" key.
            sp.set("messageType", sd.getMessageType());
        }
        mShareData = sd;
        mShareParams = sp;
    }

    @Override
    public void initShare(ShareData shareData, List<String> hiddenPlatform) {

        // The hidden-platform list is ignored, since this class shares to one platform only.
        initShare(shareData);
    }

    /**
     * 分享链接拼上target属性
     */
    private static String urlAddTarget(String url, String target) {
        if(!TextUtils.isEmpty(target) && !TextUtils.isEmpty(url)) {
            if(!url.contains("target")) {
                if(url.contains("?")) {
                    url += "&target=" + target;
                } else {
                    url += "?target=" + target;
                }
            }
        }
        return url;
    }

    private void showToast(final Context context, final String message) {
        // A non-Activity context, such as the application context, gets no toast.
        if(context instanceof Activity && !TextUtils.isEmpty(message)) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                }
            });
        }
    }
}
