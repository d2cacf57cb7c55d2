/*
 * Entry point for launch ads. setAppConfig records the base URL and version and starts fetching
 * the ad config in the background. getEntity picks one cached ad entry from preferences.
 * getAdsDrawable loads that entry's image from the local ads folder. Images are stored under the
 * MD5 of their URL plus .jpg, the same name the download code writes, so a cache miss here starts
 * a download that a later call can find.
 */
package com.torvarel.adview.manager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvarel.adview.net.ApiServiceRepository;
import com.torvarel.adview.net.model.Entity;
import com.torvarel.adview.utils.Util;
import com.torvarel.tools.MD5Util;
import com.torvarel.tools.PreferenceUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Random;

public class AdsManager {
    /**
     * Written only by setAppConfig and null until that call runs.
     */
    public static String API_BASE_URL;
    public static String APP_VERSION;

    /**
     * Returns null for an empty url or when the image is not cached yet. In the second case it
     * starts an asynchronous download, so only a later call can return the drawable.
     */
    public static Drawable getAdsDrawable(Context context, String url) {
        Drawable drawable = null;

        if (!TextUtils.isEmpty(url)) {
            File f = new File(Util.getAdsDir(context));
            final String adName = MD5Util.getMD5(url) + ".jpg";
            File[] file = f.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.equals(adName);
                }
            });
            if (null == file || file.length == 0) {
                ApiServiceRepository.getInstance().downloadAdsImage(url);
            } else {
                drawable = BitmapDrawable.createFromPath(file[0].getAbsolutePath());
            }
        }

        return drawable;
    }

    public static Entity getEntity() {
        // Reads the JSON list that the config download saved under ad_config.
        List<Entity> entityList = new Gson().fromJson(PreferenceUtil.getString("ad_config"),
                new TypeToken<List<Entity>>() {
                }.getType());

        Entity entity;
        if (null == entityList || entityList.size() == 0) {
            entity = null;
        }
        else {
            int length = entityList.size();
            // With several entries one is chosen at random, e.g. a size of 3 gives index 0, 1 or 2
            // with equal chance.
            if (length > 1) {
                entity = entityList.get(new Random().nextInt(length));
            }
            else {
                entity = entityList.get(0);
            }
        }

        return entity;
    }

    public static void setAppConfig(Context context, String appId, String appVersion, String baseUrl) {
        AdsManager.API_BASE_URL = baseUrl;
        AdsManager.APP_VERSION = appVersion;

        downloadAds(context, appId);
    }

    private static void downloadAds(Context context, String appId) {
        ApiServiceRepository.getInstance().getAdsConfigAndDownload(context, appId);
    }
}
