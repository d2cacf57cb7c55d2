// Stand-in for zhy AutoLayout (com.zhy.autolayout): the library is not available here. It scales sizes from the design size named in the manifest's meta-data; this app's manifest names none, so nothing is scaled: autoSize leaves the view as laid out.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
