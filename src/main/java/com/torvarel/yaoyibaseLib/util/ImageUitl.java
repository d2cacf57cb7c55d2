package com.torvarel.yaoyibaseLib.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageUitl {

    /** Shows the picture at url in the view through Fresco; an empty url leaves the view as it is. */
    public static void load(String url, SimpleDraweeView view) {
        if (StringUtil.isNotEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
