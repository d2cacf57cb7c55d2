// Stand-in for the chenenyu Router runtime (com.chenenyu.router): the router's runtime library is not available here. Looks up a URL's activity and starts it.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes URLs to activities. Tables added with addRouteTable map "scheme://host/path" to an activity;
 * build(url).with(extras).go(context) starts the activity of the URL's "scheme://host/path" (its query
 * left out) with the extras only, as the router starts a route's activity by its class (the URL is not
 * set as the intent's data). A URL that matches no route is started as an ACTION_VIEW intent with the URL
 * as its data when an activity resolves it; otherwise nothing is started.
 */
public class Router {

    static final String TAG = "Router";

    private static final Map<String, Class<?>> sRoutes = new HashMap<>();
    private static Context sContext;
    private static boolean sDebuggable;

    private final Uri uri;
    private Bundle extras;

    private Router(Uri uri) {
        this.uri = uri;
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    public static void addRouteTable(RouteTable table) {
        Map<String, Class<?>> map = new HashMap<>();
        table.handle(map);
        synchronized (sRoutes) {
            sRoutes.putAll(map);
        }
        if (sDebuggable) {
            Log.d(TAG, "routes added: " + map.keySet());
        }
    }

    public static Router build(String url) {
        return new Router(url == null ? null : Uri.parse(url));
    }

    public static Router build(Uri uri) {
        return new Router(uri);
    }

    public Router with(Bundle bundle) {
        if (bundle != null) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putAll(bundle);
        }
        return this;
    }

    public void go(Context context) {
        if (context == null) {
            context = sContext;
        }
        Class<?> target = find(uri);
        Intent intent = target != null ? new Intent(context, target) : new Intent(Intent.ACTION_VIEW, uri);
        if (target == null && (uri == null || intent.resolveActivity(context.getPackageManager()) == null)) {
            Log.w(TAG, "no route for " + uri);
            return;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Class<?> find(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return null;
        }
        String base = uri.getScheme() + "://" + (uri.getHost() == null ? "" : uri.getHost());
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        synchronized (sRoutes) {
            return sRoutes.get(base + path);
        }
    }
}
