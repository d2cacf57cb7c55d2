/*
 * Stores and reads the logged-in user's data in preferences through PreferenceUtil.
 * persistUserInfo writes a login result, the getters read it back, and clearUserInfo removes it.
 * The token and id getters fall back to an older key when the newer one is empty, and isLogined
 * checks both token keys.
 */
package com.torvarel.ywuser.util;

import android.text.TextUtils;

import com.torvarel.tools.PreferenceUtil;
import com.torvarel.ywuser.data.model.UserInfo;

public class Util {

    /**
     * Only non-empty fields are written, so an empty value leaves any previously stored value for
     * that key in place; a null userInfo writes nothing.
     */
    public static void persistUserInfo(final UserInfo userInfo) {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                PreferenceUtil.putString(Constant.PREF_KEY_USER_TOKEN, userInfo.getToken());
            }
            if (!TextUtils.isEmpty(userInfo.getId())) {
                // The id is stored as a string first and then parsed to an int under "userId". An
                // id such as "12a" makes parseInt throw, which leaves the string key stored and
                // skips the avatar, name and phone writes.
                PreferenceUtil.putString(Constant.PREF_KEY_USER_ID, userInfo.getId());
                // The app reads the id as the int "userId".
                com.torvarel.yaoyibaseLib.util.PreferenceUtil.commitInt("userId", Integer.parseInt(userInfo.getId()));
            }
            if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
                PreferenceUtil.putString(Constant.PREF_KEY_USER_AVATAR, userInfo.getAvatarUrl());
            }
            if (!TextUtils.isEmpty(userInfo.getRealName())) {
                PreferenceUtil.putString(Constant.PREF_KEY_USER_REAL_NAME, userInfo.getRealName());
            }
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                PreferenceUtil.putString(Constant.PREF_KEY_USER_PHONE_NUM, userInfo.getPhone());
            }
        }
    }

    /**
     * Removes both token keys, so isLogined returns false afterwards.
     */
    public static void clearUserInfo() {
        PreferenceUtil.removeKey(Constant.PREF_KEY_USER_ID);
        PreferenceUtil.removeKey("userId");
        PreferenceUtil.removeKey(Constant.PREF_KEY_USER_AVATAR);
        PreferenceUtil.removeKey(Constant.PREF_KEY_USER_REAL_NAME);
        PreferenceUtil.removeKey(Constant.PREF_KEY_USER_TOKEN);
        PreferenceUtil.removeKey(Constant.PREF_KEY_USER_TOKEN_OLD);
    }

    /**
     * Returns true if either the new or the old token key holds a non-empty value.
     */
    public static boolean isLogined() {
        return !TextUtils.isEmpty(PreferenceUtil.getString(Constant.PREF_KEY_USER_TOKEN)) || !TextUtils.isEmpty(PreferenceUtil.getString(Constant.PREF_KEY_USER_TOKEN_OLD));
    }

    /**
     * The new key wins. For example, an empty "user_token" with "token" set to "abc" returns
     * "abc".
     */
    public static String getUserToken() {
        String token = PreferenceUtil.getString(Constant.PREF_KEY_USER_TOKEN);
        if (TextUtils.isEmpty(token)) {
            token = PreferenceUtil.getString(Constant.PREF_KEY_USER_TOKEN_OLD);
        }
        return token;
    }

    public static String getUserId() {
        String userid = PreferenceUtil.getString(Constant.PREF_KEY_USER_ID);
        if (TextUtils.isEmpty(userid)) {
            userid = PreferenceUtil.getString(Constant.PREF_KEY_USER_ID_OLD);
        }
        return userid;
    }

    public static String getUserName() {
        return PreferenceUtil.getString(Constant.PREF_KEY_USER_REAL_NAME);
    }

    public static String getUserPhoneNum() {
        return PreferenceUtil.getString(Constant.PREF_KEY_USER_PHONE_NUM);
    }

    public static String getUserAvatarUrl() {
        return PreferenceUtil.getString(Constant.PREF_KEY_USER_AVATAR);
    }

    public static void persistUserPhoneNum(final String phoneNum) {
        PreferenceUtil.putString(Constant.PREF_KEY_USER_PHONE_NUM, phoneNum);
    }

    /**
     * Unlike persistUserInfo, this writes even an empty token.
     */
    public static void persistUserToken(final String token) {
        PreferenceUtil.putString(Constant.PREF_KEY_USER_TOKEN, token);
    }
}
