/*
 * Static getters and setters that persist app settings through PreferenceUtil, each under a key
 * from Constants. Every string getter returns an empty string when nothing is saved, so an empty
 * result can mean either "never saved" or "saved as empty".
 */
package com.torvarel.messageflow.tools;

public class PersistUtil {

    /**
     * 本地保存App Token
     */
    public static void saveToken(String token) {
        PreferenceUtil.putString(Constants.TOKEN, token);
    }

    /**
     * 获取保存的App Token
     */
    public static String obtainToken() {
        // An empty string here usually means no token has been saved yet, so callers should test
        // for empty rather than null.
        return PreferenceUtil.getString(Constants.TOKEN, "");
    }

    /**
     * 本地保存请求baseUrl
     */
    public static void saveRequestUrl(String baseUrl) {
        PreferenceUtil.putString(Constants.APP_BASE_URL, baseUrl);
    }

    /**
     * 获取本地保存请求baseUrl
     */
    public static String obtainRequestUrl() {
        return PreferenceUtil.getString(Constants.APP_BASE_URL, "");
    }

    /**
     * 本地保存appId
     */
    public static void saveAppId(String appId) {
        PreferenceUtil.putString(Constants.APP_ID, appId);
    }

    /**
     * 获取本地保存appId
     */
    public static String obtainAppId() {
        return PreferenceUtil.getString(Constants.APP_ID, "");
    }

    /**
     * 每次请求的pageSize
     */
    public static void saveReqPageSize(int pageSize) {
        PreferenceUtil.putInt(Constants.REQ_PAGE_SIZE, pageSize);
    }

    /**
     * 获取每次请求的pageSize
     */
    public static int obtainReqPageSize() {
        // Falls back to 100 when no page size has been stored; a saved value of 0 is returned as
        // 0, not replaced by the default.
        return PreferenceUtil.getInt(Constants.REQ_PAGE_SIZE, 100);
    }

    /**
     * 本地保存用户Id
     */
    public static void saveUserId(String userId) {
        PreferenceUtil.putString(Constants.USER_ID, userId);
    }

    /**
     * 获取本地保存用户Id
     */
    public static String obtainUseId() {
        // The method name is spelled obtainUseId; callers must use that exact name.
        return PreferenceUtil.getString(Constants.USER_ID, "");
    }
}
