// Stand-in for Mob's ResHelper (com.mob): Mob's SDK works with Mob's servers under the app's Mob key, and it is not available here. Unchecked casts and resource ids looked up by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object object) {
        return (T) object;
    }

    /** A drawable, else a mipmap, of that name; 0 when there is neither. */
    public static int getBitmapRes(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id > 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
