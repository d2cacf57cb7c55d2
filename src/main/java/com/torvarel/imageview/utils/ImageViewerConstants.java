/*
 * Intent extra keys for launching the viewer, the folder suffix used for saved images, and the
 * scheme prefixes that Utils checks and prepends. TAG_ARGUMENT_RESPONSE_URL has the same string as
 * TAG_ARGUMENT_URL, so both name one extra.
 */
package com.torvarel.imageview.utils;

import java.io.File;

/**
 * ImageViewer 配置常量
 */
public class ImageViewerConstants {

    /**
     * 默认保存图片的文件夹后缀名
     */
    public static final String DEFAULT_PATH_SUFFIX = File.separator + "sampleapp" + File.separator + "imagedownload";
    /**
     * Holds an ImageViewerMode value. The activity rejects any value that is not one of the
     * multiple-image modes.
     */
    public static final String TAG_ARGUMENT_DISPLAY_MODE = "tag_zoom_argument_display_mode";
    /**
     * 启动 Activity 的 Arguments 参数：URL
     */
    public static final String TAG_ARGUMENT_URL = "tag_zoom_argument_url";
    public static final String TAG_ARGUMENT_IMAGE_LIST = "tag_zoom_argument_image_list";
    /**
     * Folder path whose JPEGs from the media store are added to the image list.
     */
    public static final String TAG_ARGUMENT_IMAGE_FOLDER = "tag_zoom_argument_image_folder";
    /**
     * When true, short image lists are repeated so paging can wrap around.
     */
    public static final String TAG_ARGUMENT_DISPLAY_LOOP = "tag_zoom_argument_display_loop";
    /**
     * 服务器返回 URL
     */
    public static final String TAG_ARGUMENT_RESPONSE_URL = "tag_zoom_argument_url";
    /**
     * 启动 Activity 的 Arguments 参数：下载图片后保存的名称
     */
    public static final String TAG_ARGUMENT_SAVE_NAME = "tag_zoom_argument_save_name";
    /**
     * 启动 Activity 的 Arguments 参数：图片保存的路径
     */
    public static final String TAG_ARGUMENT_SAVE_PATH = "tag_zoom_argument_save_path";
    public static final int DEFAULT_DISPLAY_TIME = 5000;

    public static class AddressSchemePrefix {
        /**
         * 本地文件的前缀：file
         */
        public static final String PREFIX_FILE = "file://";
        /**
         * content 协议的文件的前缀：content
         */
        public static final String PREFIX_CONTENT = "content:/";
        public static final String PREFIX_RES = "res:/";
        public static final String PREFIX_ASSET = "asset:/";
        /**
         * 网络文件的前缀：http
         */
        public static final String PREFIX_REMOTE = "http:/";
        /**
         * 安全 SSL 网络文件的前缀：https
         */
        public static final String PREFIX_REMOTES = "https:/";
    }
}
