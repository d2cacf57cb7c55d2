package com.torvarel.tools;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfoUtil {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
