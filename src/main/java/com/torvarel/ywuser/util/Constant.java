/*
 * Holds the tag and the preference key names Util uses. The token and id keys come in new/old
 * pairs, and Util reads the new key first.
 */
package com.torvarel.ywuser.util;

/**
 * 内部常用变量
 *
 */
public abstract class Constant {

    /** Tag. */
    public static final String TAG = "YWUser";

    public static final int RESPONSE_CODE_SUCCESS = 0;

    /**
     * These keys are package-private, so only code in this package, such as Util, can use them.
     */
    static final String PREF_KEY_USER_ID = "user_id";
    static final String PREF_KEY_USER_ID_OLD = "s_userId";

    static final String PREF_KEY_USER_REAL_NAME = "user_realName";
    static final String PREF_KEY_USER_AVATAR = "user_avatar";

    public static final String PREF_KEY_USER_TOKEN = "user_token";
    public static final String PREF_KEY_USER_TOKEN_OLD = "token";

    /** 登录的手机号码, under the key the app reads ("phone"). */
    static final String PREF_KEY_USER_PHONE_NUM = "phone";


}
