/*
 * Selects one share backend in the constructor and passes every later call on to it.
 * SHARE_MODE_SINGLE uses the instance from SingleShareUtil.getInstance; any other mode value gets
 * a new ShareUtil. Call initShareData before openShare, because ShareUtil.share does nothing until
 * initShare has run.
 */
package com.torvarel.onekeyshare;

import android.content.Context;

import java.util.List;

/**
 * 分享管理类，对外提供统一的分享接口
 */
public class ShareManager {
    private Context mContext;
    private IShareUtil mShareUtil;
    /**
     * Key for the message type in the share params. It is set only for IMPlatform, by both
     * SharePanelView and ShareUtil.
     */
    public static final String KEY_MEEEAGE_TYPE = "messageType";
    public static final int SHARE_MODE_PANEL = 2;
    public static final int SHARE_MODE_SINGLE = 1;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param shareMode 分享模式 {SHARE_MODE_SINGLE-单tab分享;SHARE_MODE_PANEL-面板分享}
     */
    public ShareManager(Context context, int shareMode) {
        mContext = context;
        switch (shareMode) {
        case SHARE_MODE_SINGLE:
            mShareUtil = SingleShareUtil.getInstance(context);
            break;
        // SHARE_MODE_PANEL and any unknown mode value, such as 0, both end up here.
        default:
            mShareUtil = new ShareUtil(context);
        }
    }

    /**
     * 获取分享数据,初始化分享SDK
     *
     * @param showData 数据 {@link ShareData}
     */
    public void initShareData(ShareData showData) {
        mShareUtil.initShare(showData);
    }

    /**
     * 获取分享数据，初始化分享SDK,并根据hiddenPlatform做隐藏处理
     *
     * @param showData 数据 {@link ShareData}
     * @param hiddenPlatform 包含需要隐藏的渠道
     */
    public void initShareData(ShareData showData, List<String> hiddenPlatform) {
        mShareUtil.initShare(showData, hiddenPlatform);
    }

    /**
     * 打开分享
     */
    public void openShare() {
        // Passes the context given to the constructor. ShareUtil ignores this argument and uses
        // its own stored context.
        mShareUtil.share(mContext);
    }
}
