/*
 * Static wrappers over the BJCASDK singleton for opening the doctor page, signing a recipe by
 * unique id, checking for a certificate and verifying a stamp, passing CLIENT_ID where the SDK
 * call takes it. getSignPicture chains verifyStamp and string2Bitmap to turn a stamp into a
 * Bitmap.
 */
package com.torvarel.yaoyi.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

public class BJCAHelper {
    /**
     * Not final, so it can be reassigned before the SDK calls that read it.
     */
    public static String CLIENT_ID = "YOUR_BJCA_CLIENT_ID";

    public static void startDoctorPage(Context context) {
        BJCASDK.getInstance().startDoctor(context, CLIENT_ID);
    }

    public static void signRecipe(Activity activity, String uniqueId) {
        BJCASDK.getInstance().signRecipe(activity, CLIENT_ID, uniqueId);
    }

    public static boolean certExist(Activity activity) {
        return BJCASDK.getInstance().existsCert(activity);
    }

    public static String verifyStamp(Activity activity, String checkStr) {
        return BJCASDK.getInstance().verifyStamp(activity, checkStr);
    }

    /**
     * Returns null when verifyStamp gives empty text or when decoding fails.
     */
    public static Bitmap getSignPicture(Activity activity, String stamp) {
        String basePic = verifyStamp(activity, stamp);
        Bitmap bitmap = null;
        if (StringUtil.isEmpty(basePic)) {
            LogUtil.d("BJCAHelper", "verifyStamp is Empty!");
        } else {
            LogUtil.d("BJCAHelper", "basePic : " + basePic);
            bitmap = BJCAHelper.string2Bitmap(basePic);
        }
        return bitmap;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which is caught here, and
     * BitmapFactory returns null for bytes that are not an image. The result is null in either
     * case.
     */
    public static Bitmap string2Bitmap(String StringImage) {
        Bitmap bitmap = null;
        try {
            byte[] b = Base64.decode(StringImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
