package com.torvarel.yaoyibaseLib.net.volley;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads a bitmap scaled to the given bounds through the served Volley.
 */
public class ImageRequest extends com.android.volley.toolbox.ImageRequest {

    public ImageRequest(String url, final Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig,
                        final Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, Response.served(errorListener));
    }
}
