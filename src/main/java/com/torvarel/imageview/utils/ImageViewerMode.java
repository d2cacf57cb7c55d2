package com.torvarel.imageview.utils;

/**
 * 图片查看器的模式
 */
public enum ImageViewerMode {
    /**
     * 只进行图片放大查看
     */
    SINGLE_IMAGE_ZOOM_ONLY,
    /**
     * 进行图片放大查看，并且允许下载
     */
    SINGLE_IMAGE_ZOOM_WITH_DOWNLOAD,
    /**
     * 多张图片放大查看
     */
    MULTIPLE_IMAGES_ZOOM_ONLY,
    /**
     * 多章图片放大查看，并且允许下载
     */
    MULTIPLE_IMAGES_ZOOM_WITH_DOWNLOAD,
}
