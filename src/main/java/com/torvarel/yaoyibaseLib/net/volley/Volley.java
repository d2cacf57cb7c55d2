package com.torvarel.yaoyibaseLib.net.volley;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Creates the request queue API sends through: the served Volley's queue over HttpURLConnection
 * (HurlStack) with its disk cache under cacheDir/volley, already started. It is built here rather
 * than with Volley's own newRequestQueue, whose pre-Gingerbread branch needs the Apache HTTP client.
 */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        return new RequestQueue(queue);
    }
}
