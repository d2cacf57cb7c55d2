/*
 * Prepares and shows a OnekeyShare panel through ShareSDK. initShare initializes the SDK,
 * registers the IM and browser platforms, and creates a new OnekeyShare. That OnekeyShare toasts
 * each share result and fills share content per platform from the ShareData captured in the call.
 * share shows the most recent panel and does nothing before initShare has run. The hidden list
 * from the two-argument overload stays in a field, so later one-argument calls hide the same
 * platforms.
 */
package com.torvarel.onekeyshare;

import android.app.Activity;
import android.content.Context;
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
import com.torvarel.share.brower.BrowserPlatform;
import com.torvarel.share.im.IMPlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统分享处理
 */
public class ShareUtil implements IShareUtil {
    private OnekeyShare oks;
    /**
     * Starts empty. The two-argument initShare replaces it with the caller's list by reference,
     * and it may be null.
     */
    private List<String> mHiddenPlatform = new ArrayList<>();
    private Context mContext;

    public ShareUtil(Context context) {
        mContext = context;
    }

    private String getTag() {
        return getClass().getName();
    }

    @Override
    public void share(Context context) {
        // Ignores its context argument and shows the panel with the context given to the
        // constructor.
        if (oks != null) {
            oks.show(mContext);
        }
    }

    @Override
    public void initShare(ShareData showData, List<String> hiddenPlatform) {
        // Stored before delegating, because the one-argument initShare reads the field at its end.
        mHiddenPlatform = hiddenPlatform;
        this.initShare(showData);
    }

    @Override
    public void initShare(final ShareData shareData) {
        ShareSDK.initSDK(mContext);
        registerCustomPlatform();
        // Each call replaces the previous OnekeyShare, so its callbacks and hidden platforms are
        // discarded.
        oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d(getTag(), platform.getName() + " share onComplete");
                showToast(mContext, mContext.getResources().getString(R.string.text_already_share));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d(getTag(), platform.getName() + " share error, e: " + throwable.getMessage());
                throwable.printStackTrace();
                showToast(mContext, mContext.getResources().getString(R.string.text_share_fail));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(getTag(), platform.getName() + " share onCancel");
                showToast(mContext, mContext.getResources().getString(R.string.text_share_cancel));
            }
        });
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // SMS gets only the joined text, and none of the title, url, image or site fields
                // below.
                if (platform.getName().equals(ShortMessage.NAME)) {
                    paramsToShare.setText(shareData.joinedText());
                } else {
                    if (platform.getName().equals(SinaWeibo.NAME)) {
                        // The summary is followed directly by the url with no separator. For
                        // example, summary "Hi" and url "/p" give "Hi/p".
                        paramsToShare.setText(ShareData.emptyIfNull(shareData.summary).concat(ShareData.emptyIfNull(shareData.url)));
                    } else if (platform.getName().equals(Wechat.NAME) ||
                            platform.getName().equals(WechatMoments.NAME)) {
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setText(shareData.summary);
                    } else {
                        paramsToShare.setText(shareData.summary);
                    }
                    // IM keeps the plain summary text from the branch above and also adds the
                    // message type.
                    if (IMPlatform.NAME.equals(platform.getName())) {
                        paramsToShare.set(ShareManager.KEY_MEEEAGE_TYPE, shareData.getMessageType());
                    }
                    // Every platform except SMS gets the title, urls, cover image and a site label
                    // from resources.
                    paramsToShare.setTitle(shareData.title);
                    paramsToShare.setTitleUrl(shareData.url);
                    paramsToShare.setImageUrl(shareData.coverImageUrl);
                    paramsToShare.setUrl(shareData.url);
                    paramsToShare.setSite(mContext.getString(R.string.text_share_comment));
                    paramsToShare.setSiteUrl(shareData.url);
                }
            }
        });
        // A null or empty list hides nothing. Names are passed on exactly as given, duplicates
        // included.
        if (mHiddenPlatform != null && mHiddenPlatform.size() > 0) {
            for (String hiddenPlatform : mHiddenPlatform) {
                oks.addHiddenPlatform(hiddenPlatform);
            }
        }
    }

    /**
     * 注册自定义分享平台
     */
    private void registerCustomPlatform() {
        // Registers both IMPlatform and BrowserPlatform on every initShare call. SharePanelView
        // registers only IMPlatform.
        ShareSDK.registerPlatform(IMPlatform.class);
        ShareSDK.registerPlatform(BrowserPlatform.class);
    }

    private void showToast(final Context context, final String message) {
        // Like the panel view, this shows a toast only for an Activity context and a non-empty
        // message, and posts it to the UI thread.
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(message)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }
}
