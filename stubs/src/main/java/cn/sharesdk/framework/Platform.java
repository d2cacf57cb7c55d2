// Stand-in for ShareSDK's Platform (cn.sharesdk): sharing goes through Mob's servers and the WeChat and Weibo client apps, and the SDK is not available here. A share target that records what it shared and reports through its listener.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    protected final Context context;
    protected PlatformActionListener listener;
    int sortId;

    public Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public int getVersion() {
        return 1;
    }

    public int getSortId() {
        return sortId;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void share(ShareParams params) {
        if (checkAuthorize(ACTION_SHARE, params)) {
            doShare(params);
        }
    }

    protected boolean checkAuthorize(int action, Object data) {
        return true;
    }

    /** No client app here: the share is recorded in {@link ShareSDK#getSharedParams} and reported as done. */
    protected void doShare(ShareParams params) {
        ShareSDK.record(this, params);
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("ShareParams", params);
            listener.onComplete(this, ACTION_SHARE, res);
        }
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key, Class<T> type) {
            Object value = params.get(key);
            return type.isInstance(value) ? (T) value : null;
        }

        public void setText(String text) {
            set("text", text);
        }

        public String getText() {
            return get("text", String.class);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public String getTitle() {
            return get("title", String.class);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return get("imageUrl", String.class);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public String getUrl() {
            return get("url", String.class);
        }

        public void setSite(String site) {
            set("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            set("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
