/*
 * Wraps one private SharedPreferences file for everything the SDK keeps: certificate style, server
 * account ids, auth type, cookie, openId, PIN settings, bind flag and stamp. Getters return 0 or
 * an empty string for a key that was never written. Most setters use apply(), which writes in the
 * background; setCookie and setStamp use commit() and return whether the write succeeded.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK本地数据存储
 */
public class DataStoreManager {
    private static final String PREFS = "bjca_sdk_store";
    /**
     * Package-private so HandSignManager can read the same keys that setStamp writes.
     */
    static final String STAMP_PIC = "StampPic";
    static final String STAMP = "Stamp";

    /**
     * HandSignManager also calls this, so both classes share this file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 证书类型：0 本地证书，1 服务端证书 */
    public static void setCertStyle(Context context, int style) {
        prefs(context).edit().putInt("CertStyle", style).apply();
    }

    public static int getCertStyle(Context context) {
        // Defaults to 0, the local-certificate style, until a style is stored.
        return prefs(context).getInt("CertStyle", 0);
    }

    public static void setMsspId(Context context, String msspId) {
        prefs(context).edit().putString("MsspId", msspId).apply();
    }

    public static String getMsspId(Context context) {
        // CertManager.saveResult fills this after a successful server certificate download or
        // recovery.
        return prefs(context).getString("MsspId", "");
    }

    public static void setAppId(Context context, String appId) {
        prefs(context).edit().putString("AppId", appId).apply();
    }

    public static String getAppId(Context context) {
        return prefs(context).getString("AppId", "");
    }

    /** 服务端证书的签名算法 */
    public static void setAuthType(Context context, String authType) {
        prefs(context).edit().putString("AuthType", authType).apply();
    }

    public static String getAuthType(Context context) {
        return prefs(context).getString("AuthType", "");
    }

    public static boolean setCookie(Context context, String cookie) {
        // Blocks until the write finishes and returns commit()'s success flag.
        return prefs(context).edit().putString("Cookie", cookie).commit();
    }

    public static String getCookie(Context context) {
        return prefs(context).getString("Cookie", "");
    }

    public static void saveOpenId(Context context, String openId) {
        prefs(context).edit().putString("OpenId", openId).apply();
    }

    public static String getOpenId(Context context) {
        return prefs(context).getString("OpenId", "");
    }

    /**
     * PIN标志（"0" 每次输入PIN，"1" 保存加密的PIN）与加密的PIN
     */
    public static void setWsecxPreferences(Context context, String pinFlag, String encryptPin) {
        // A single edit writes both keys, so the flag and the encrypted PIN are saved together.
        prefs(context).edit().putString("PINFlag", pinFlag).putString("EncryptPIN", encryptPin).apply();
    }

    public static String getPINFlag(Context context) {
        return prefs(context).getString("PINFlag", "");
    }

    public static String getEncryptPIN(Context context) {
        return prefs(context).getString("EncryptPIN", "");
    }

    public static void setBind(Context context, boolean bind) {
        prefs(context).edit().putBoolean("Bind", bind).apply();
    }

    /** 保存手写签名图片与签章 */
    public static boolean setStamp(Context context, String stampPic, String stamp) {
        // A null or empty picture writes nothing and returns false; the stamp itself may be null.
        if (stampPic == null || stampPic.length() == 0) {
            return false;
        }
        return prefs(context).edit().putString(STAMP_PIC, stampPic).putString(STAMP, stamp).commit();
    }
}
