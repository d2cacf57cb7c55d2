package com.torvarel.basewebview.utils;

import android.app.Application;
import android.content.Context;

import com.torvarel.tools.L;
import com.torvarel.tools.PreferenceUtil;
import com.torvarel.tools.VersionUtil;
import com.torvarel.tools.ZipUtil;

import java.io.File;
import java.io.IOException;

public class WebViewUtils {
	
	/**
	 * Created on the first getInstance call; later calls ignore their context argument and return
	 * this same instance.
	 */
	private static WebViewUtils sWebViewUtils = null;

	private Context mContext;

	private String mH5ResDir;
	
	/**
	 * 构造方法
	 * @param context
	 */
	private WebViewUtils(Context context){
		// A non-Application context is swapped for its application context, so the singleton does
		// not hold on to an Activity; null or an Application is kept as is.
		if(context != null && !(context instanceof Application)){
			this.mContext=context.getApplicationContext();
		}else{
			this.mContext=context;
		}
		// With a files dir F this becomes F/h5/res; with a null context getH5Dir returns an empty
		// string.
		this.mH5ResDir = getH5Dir(context) + File.separator + "res";
	}

	/**
	 * 单例获取WebViewUtils
	 * @param context
	 * @return
	 */
	public static WebViewUtils getInstance(Context context) {
		if (sWebViewUtils == null) {
			sWebViewUtils = new WebViewUtils(context);
		}
		return sWebViewUtils;
	}
	
	/**
	 * 获取H5本地资源路径
	 * @return
	 */
	public String getH5ResDir(){
		return mH5ResDir;
	}
	
	
	
	/**
	 * 获取H5链接完整地址
	 * @param singleUrl 比如:identity/identity_001.html
	 * @return
	 */
	public String getFullH5Path(String singleUrl) {
		String fullH5Path;
		// A local copy under the current version folder is preferred; the online base URL is used
		// only when that file is absent.
		if (isLocalHtmlResExist(singleUrl)) {
			fullH5Path = "file://" + getH5Path() + singleUrl;
		} else {
			String htmlUrl = singleUrl;
			// Every occurrence of "/html/" is removed before the path is appended to the online
			// base URL.
			if(singleUrl.contains("/html/")){
				htmlUrl = singleUrl.replace("/html/", "");
			}
			fullH5Path = getH5OnlineUrl() + htmlUrl;// 如果本地不存在，从线上获取
		}
		return fullH5Path;
	}
	
	
	
	/**
	 * 检查本地html资源是否存在
	 * @param singleUrl
	 * @return
	 */
	public boolean isLocalHtmlResExist(String singleUrl) {
		// The query string is dropped only for the existence check; getFullH5Path still builds its
		// URL from the full singleUrl.
		if (singleUrl.contains("?")) {
			singleUrl = singleUrl.split("\\?")[0];
		}
		File file = new File(getH5Path() + singleUrl);
		return file.exists();
	}
	
	
	/**
	 * 获取H5的线上地址
	 * @return
	 */
	public static String getH5OnlineUrl() {
		// The base URL comes from preferences under WebConstants.H5_ONLINE_BASE_URL and is
		// returned as stored.
		String preUrl = PreferenceUtil.getString(WebConstants.H5_ONLINE_BASE_URL);
		return preUrl;
	}
	
	
	/**
	 * 获取本地h5的版本号
	 * @return
	 */
	public String getH5LocalVersion() {
		return PreferenceUtil.getString(WebConstants.LOCAL_H5_PACKAGE_VERSION);
	}
	
	
	/**
	 * 解压assets目录中的H5zip离线包
	 * @param context 用Application
	 */
	public void unZipResFromAssets(Context context) {
		try {
			String[] zipFiles = context.getAssets().list(WebConstants.ASSERTS_H5_DIR);
			// An empty assets/h5 folder leads to the RuntimeException below, which the IOException
			// catch does not handle, so it reaches the caller.
			if (zipFiles.length > 0) {
				// Only the first name returned by the asset listing is used; any other zip files
				// are ignored.
				String zipFileName = zipFiles[0]; // 列表中第一个
				// zipFileName: v5.0.zip,提取zipFileVersion:5.0
				String zipFileVersion = zipFileName.replaceAll("v", "").replaceAll(".zip", ""); 
				
				// 解压必须要是最新版本
				String localH5Version = PreferenceUtil.getString(WebConstants.LOCAL_H5_PACKAGE_VERSION, "0.0");
				// The default "0.0" applies when no version has been stored yet; extraction runs
				// only when compareVersion ranks the stored version below the zip's version.
				if (VersionUtil.compareVersion(localH5Version, zipFileVersion) < 0) {
					// Each version unzips into its own folder, for example res/5.0, and older
					// version folders are left in place.
					String out = mH5ResDir + File.separator + zipFileVersion;
					ZipUtil.unZipFromAssets(context,WebConstants.ASSERTS_H5_DIR + File.separator + zipFileName, out, false);
					
					// The version is saved only after unZipFromAssets returns, so an IOException
					// thrown during the unzip leaves the old version in preferences.
					PreferenceUtil.putString(WebConstants.LOCAL_H5_PACKAGE_VERSION, zipFileVersion);
					
				}
			} else {
				L.e(WebConstants.TAG,"Make sure you had already put h5 zip file in 'assets/h5' ");
				throw new RuntimeException("Make sure you had already put h5 zip file in 'assets/h5' ");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * 获取最新H5的路径
	 * @return
	 */
	public String getH5Path() {
		// The folder is picked by the version saved by unZipResFromAssets.
		return mH5ResDir + File.separator + PreferenceUtil.getString(WebConstants.LOCAL_H5_PACKAGE_VERSION);
	}
	
	
	/**
	 * 获取H5zip包的路径
	 * @param appContext
	 * @return
	 */
	public static String getH5Dir(Context appContext) {
		String resDirPath = "";
		if (appContext == null) {
			L.e(WebConstants.TAG,"getH5Dir -> context is null");
		} else {
			// A null context gives an empty string instead of a path, and the error is logged.
			resDirPath = appContext.getFilesDir().getAbsolutePath() + File.separator + WebConstants.ASSERTS_H5_DIR;
		}
		return resDirPath;
	}
	
}
