/*
 * Reads back the picture and stamp that DataStoreManager.setStamp stores in the same preferences
 * file. A hand signature counts as present only when the picture is non-empty.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

/**
 * 手写签名：读取DataStoreManager.setStamp保存的图片与签章
 */
public class HandSignManager {

    public static boolean hasHandSign(Context context) {
        return !TextUtils.isEmpty(getStampPic(context));
    }

    public static String getStampPic(Context context) {
        return DataStoreManager.prefs(context).getString(DataStoreManager.STAMP_PIC, "");
    }

    public static String getStamp(Context context) {
        return DataStoreManager.prefs(context).getString(DataStoreManager.STAMP, "");
    }
}
