/*
 * Keeps process-wide static settings for the H5 resource bundle and hands path and version queries
 * to H5PathUtils. init must run first: it checks its arguments, stores the app id, base URL,
 * environment and an application context, initialises PreferenceUtil, resolves the resource
 * directory, unpacks bundled assets, then starts the asynchronous remote check and download in
 * ApiServiceRepository. Every getter except getH5OnlineVersion reads the context stored by init,
 * and only getH5CurrentVersion guards against init not having run.
 */
package com.torvarel.h5;

import android.app.Application;
import android.content.Context;

import com.google.common.base.Preconditions;
import com.torvarel.h5.net.ApiServiceRepository;
import com.torvarel.h5.utils.H5Evn;
import com.torvarel.h5.utils.H5PathUtils;
import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.tools.VersionUtil;

/**
 * H5 组件资源文件管理器
 *
 */
public class H5Manager {

    public static String APP_ID = "";
    public static String APP_VERSION = "";
    public static Context mContext;

    /**
     * Set by init; ApiServiceRepository unzips each bundle into a subfolder named after its
     * version here and deletes the other version folders.
     */
    public static String H5_RES_DIR;

    public static String API_BASE_URL;

    public static H5Evn H5Environment = H5Evn.com;

    private H5Manager() {

    }

    public static void init(Context context, String appId, String baseUrl, H5Evn h5Environment) {
        // Only null is rejected, so an empty appId or baseUrl passes these checks.
        Preconditions.checkNotNull(context, "Context is null");
        Preconditions.checkNotNull(appId, "AppId is empty!!! Please check your code");
        Preconditions.checkNotNull(h5Environment, "h5 environment can not be null");
        API_BASE_URL = Preconditions.checkNotNull(baseUrl, "BaseUrl is empty!!! Please check your code");
        APP_ID = appId;
        APP_VERSION = VersionUtil.getPackageVersion(context);
        // Keeping the application context means the static field never holds on to an Activity
        // passed in by the caller.
        if (!(context instanceof Application)) {
            mContext = context.getApplicationContext();
        } else {
            mContext = context;
        }

        H5Environment = h5Environment;
        // Preferences and H5_RES_DIR must be ready before the remote check, because its callbacks
        // read and write preference keys and unzip into H5_RES_DIR.
        PreferenceUtil.init(context);
        H5_RES_DIR = H5PathUtils.getInstance(context).getH5ResDir();
        H5PathUtils.getInstance(context).unZipResFromAssets(context);
        ApiServiceRepository.getInstance().getH5ConfigAndDownload(context);
    }

    public static String getH5Path() {
        return H5PathUtils.getInstance(mContext).getH5Path();
    }

    /**
     * 获取H5资源路径
     *
     * @param h5key 路径后缀
     * @return 完整的H5资源路径
     */
    public static String getFullH5Path(String h5key) {
        return H5PathUtils.getInstance(mContext).getFullH5Path(h5key);
    }

    /**
     * 判断本地资源目录是否存在
     */
    public static boolean isLocalHtmlResExist(String version) {
        return H5PathUtils.getInstance(mContext).isLocalHtmlResExist(version);
    }

    /**
     * 获取H5组件在线版本号
     */
    public static String getH5OnlineVersion() {
        // Written by ApiServiceRepository after a newer remote bundle is found, cut to its first
        // two parts, e.g. "0.1".
        return PreferenceUtil.getString("h5OnlineVersion");
    }

    /**
     * 获取 Html5 模块当前使用的版本号
     */
    public static String getH5CurrentVersion() {
        String version = "";
        // Without init there is no context for H5PathUtils, so an empty version is returned
        // instead.
        if (mContext == null) {
            L.d("h5Manager", "can not get current h5 version, make sure you init the h5Manager!");
            return version;
        }
        version = H5PathUtils.getInstance(mContext).getH5LocalVersion();
        return version;
    }
}
