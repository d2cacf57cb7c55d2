/*
 * Converts between a public account id and its level id, which is the id prefixed with
 * msg_article_; for example, 6 becomes msg_article_6.
 */
package com.torvarel.yaoyi.tools;

import android.text.TextUtils;

/**
 * 公共账号帮助类
 */
public class PublicAccountUtil {

    private PublicAccountUtil() {
    }

    /**
     * 通过levelId获取公共账号id
     */
    public static String getPublicAccountId(String levelId) {

        // A null or empty level id gives an empty string.
        return TextUtils.isEmpty(levelId) ? "" : (levelId.replace("msg_article_", ""));

    }

    /**
     * 通过公共账号id获取levelId
     */
    public static String getLevelId(String publicAccountId) {
        return ("msg_article_" + publicAccountId);
    }
}
