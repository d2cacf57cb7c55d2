/*
 * Wraps an error of the served Volley, keeping it as cause and message, and turns it into one line
 * of text for the user through errorMsg.
 */
package com.torvarel.yaoyibaseLib.net.volley;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

/**
 * A failed request of the served Volley, with a message fit to show the user.
 */
public class VolleyError extends com.android.volley.VolleyError {

    private final com.android.volley.VolleyError mError;

    public VolleyError(com.android.volley.VolleyError error) {
        super(error.getMessage(), error);
        mError = error;
    }

    public String errorMsg() {
        // Order matters: timeout first, then connection loss, then a server reply's status (a 503
        // reply shows 503), else the wrapped message or its toString.
        if (mError instanceof TimeoutError) {
            return "网络请求超时";
        } else if (mError instanceof NoConnectionError || mError instanceof NetworkError) {
            return "网络连接失败";
        } else if (mError.networkResponse != null) {
            return "服务器错误(" + mError.networkResponse.statusCode + ")";
        }
        return mError.getMessage() != null ? mError.getMessage() : mError.toString();
    }
}
