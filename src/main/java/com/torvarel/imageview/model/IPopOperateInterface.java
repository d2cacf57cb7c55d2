package com.torvarel.imageview.model;

/**
 * Callbacks from the more-operations panel for its save and dismiss buttons.
 */
public interface IPopOperateInterface {

    /**
     * 下载或者保存图片
     */
    void downloadImage();

    /**
     * 设置显示状态
     *
     * @param isDisplay 是否显示
     */
    void displayStatus(boolean isDisplay);
}
