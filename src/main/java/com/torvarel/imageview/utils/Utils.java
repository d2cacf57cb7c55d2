/*
 * Static helpers that pick the folder and file name for saved images, add a missing scheme to
 * image paths, build res and asset addresses, and turn an int into an ImageViewerMode.
 */
package com.torvarel.imageview.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torvarel.imageview.model.AddressSchemeEnum;
import com.torvarel.tools.FileUtil;

import java.io.File;

/**
 * 工具类
 */
public class Utils {

    /**
     * 默认保存文件夹路径
     *
     * @param context context
     * @return 文件夹路径
     */
    public static File getDefaultPath(Context context) {
        File file;
        // The folder is placed on external storage when FileUtil.isExistSD() reports true, and
        // otherwise under the app cache directory, with DEFAULT_PATH_SUFFIX appended in both
        // cases.
        if (FileUtil.isExistSD()) {
            file = new File(Environment.getExternalStorageDirectory().getPath() + ImageViewerConstants.DEFAULT_PATH_SUFFIX);
        } else {
            file = new File(context.getCacheDir() + ImageViewerConstants.DEFAULT_PATH_SUFFIX);
        }
        if (!file.exists()) {
            if (!file.mkdirs()) {
                // Returns null when the folder cannot be created, so callers must check for it.
                return null;
            }
        }
        return file;
    }

    /**
     * 默认保存的图片文件名
     *
     * @param saveName 默认图片文件名
     * @return 实际保存的图片文件名
     */
    public static String getDefaultName(String saveName, ImageViewerMode mode) {
        // mode must not be null, because a switch on a null enum throws NullPointerException.
        switch (mode) {
            case SINGLE_IMAGE_ZOOM_ONLY:
            case SINGLE_IMAGE_ZOOM_WITH_DOWNLOAD:
                // In single-image modes a non-empty name is returned unchanged, with no extension
                // added.
                if (TextUtils.isEmpty(saveName)) {
                    saveName = System.currentTimeMillis() + ".png";
                }
                break;
            case MULTIPLE_IMAGES_ZOOM_ONLY:
            case MULTIPLE_IMAGES_ZOOM_WITH_DOWNLOAD:
                if (TextUtils.isEmpty(saveName)) {
                    saveName = System.currentTimeMillis() + ".png";
                } else {
                    // In multiple-image modes a timestamp keeps names distinct; "pic" becomes
                    // "pic_<millis>.png".
                    saveName += "_" + System.currentTimeMillis() + ".png";
                }
                break;
        }
        return saveName;
    }

    /**
     * 正确的构造用于加载的图片路径，防止漏写 SCHEME
     *
     * @param imagePath     原始的无 SCHEME 的图片 PATH
     * @param schemeEnum SCHEME 和文件的类型
     * @return 构造后的路径
     */
    public static String constructImagePath(String imagePath, AddressSchemeEnum schemeEnum) {
        if (!TextUtils.isEmpty(imagePath)) {
            // A path that already starts with an http, https, file or content prefix is returned
            // unchanged.
            if (!imagePath.startsWith(ImageViewerConstants.AddressSchemePrefix.PREFIX_REMOTE) &&
                    !imagePath.startsWith(ImageViewerConstants.AddressSchemePrefix.PREFIX_REMOTES) &&
                    !imagePath.startsWith(ImageViewerConstants.AddressSchemePrefix.PREFIX_FILE) &&
                    !imagePath.startsWith(ImageViewerConstants.AddressSchemePrefix.PREFIX_CONTENT) &&
                    !imagePath.startsWith(ImageViewerConstants.AddressSchemePrefix.PREFIX_FILE)) {

                switch (schemeEnum) {
                    case LOCAL_FILE:
                        if (imagePath.startsWith("/")) {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_FILE + imagePath;
                        } else {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_FILE + "/" + imagePath;
                        }
                        break;
                    case LOCAL_CONTENT:
                        if (imagePath.startsWith("/")) {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_CONTENT + imagePath;
                        } else {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_CONTENT + "/" + imagePath;
                        }
                        break;
                    case REMOTE_FILE:
                        if (imagePath.startsWith("/")) {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_REMOTE + imagePath;
                        } else {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_REMOTE + "/" + imagePath;
                        }
                        break;
                    case REMOTE_SAFE_FIEL:
                        if (imagePath.startsWith("/")) {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_REMOTES + imagePath;
                        } else {
                            imagePath = ImageViewerConstants.AddressSchemePrefix.PREFIX_REMOTES + "/" + imagePath;
                        }
                        break;
                    default:
                        // LOCAL_RES and LOCAL_ASSET fall here and give null;
                        // constructImageResource covers those.
                        imagePath = null;
                        break;
                }
            }
        } else {
            imagePath = null;
        }
        return imagePath;
    }

    /**
     * 构建 Android 资源文件
     * @param resourceId 资源文件 ID
     * @param context context
     * @param schemeEnum 可以为 LOCAL_RES 或者 LOCAL_ASSET
     * @return 构造好的资源地址
     */
    public static String constructImageResource(int resourceId, Context context, AddressSchemeEnum schemeEnum) {
        String packageName = context.getPackageName();
        String resourceUrl;
        switch (schemeEnum) {
            case LOCAL_RES:
                resourceUrl = "res://" + packageName + "/" + resourceId;
                break;
            case LOCAL_ASSET:
                resourceUrl = "asset:///" + resourceId;
                break;
            default:
                resourceUrl = null;
                break;
        }
        return resourceUrl;
    }

    public static ImageViewerMode convertViewerMode(int modeValue) {
        // Maps an ordinal to its mode: 2 gives MULTIPLE_IMAGES_ZOOM_ONLY. Any value out of range,
        // such as -1 or 7, gives SINGLE_IMAGE_ZOOM_ONLY.
        if (modeValue < ImageViewerMode.values().length && modeValue >= 0) {
            return ImageViewerMode.values()[modeValue];
        } else {
            return ImageViewerMode.values()[0];
        }
    }
}
