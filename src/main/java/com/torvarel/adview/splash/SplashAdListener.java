package com.torvarel.adview.splash;

/**
 * 闪屏广告接口
 *
 */
public interface SplashAdListener {
    /**
     * 广告成功展现时调用
     * @param adInfo
     */
    void onAdPresent(String adInfo);

    /**
     * 广告被点击后调用
     * @param adsAction action
     * @param adsId adsId
     */
    void onAdClick(String adsAction, String adsId);

    /**
     * 广告从屏幕消失后调用
     */
    void onAdDismissed();

    /**
     * 因发生错误导致广告展示失败时调用
     */
    void onAdFailed();
}
