package com.torvarel.basewebview.utils;

/**
 * 常量 <br>
 * 
 */
public class WebConstants {

	/**
	 * 广播常量 <br>
	 */
	public static class BroadCast {

		/**
		 * 用户token失效的广播
		 */
		public static final String BROADCAST_ACTION_TOKEN_INVALID = "yaoyi_login_token_invalid";

	}

	/**
	 * tag
	 */
	public static final String TAG = "basewebview";

	/**
	 * 注入给H5的接口名称
	 */
	public static final String JS2NBridgeName = "yaoyi";

	/**
	 * H5离线包的zip保存在assets目录的h5目录下
	 */
	public static final String ASSERTS_H5_DIR = "h5";

	/**
	 * h5文件的在线地址
	 */
	public static final String H5_ONLINE_BASE_URL = "h5onlineUrl";

	/**
	 * 本地H5的版本号
	 */
	public static final String LOCAL_H5_PACKAGE_VERSION = "local_h5_version";

	/**
	 * 视频在线播放的接口
	 */
	public static final String LEARN_VIDEO_LOAD_URL = "http://media.example/video/";

}
