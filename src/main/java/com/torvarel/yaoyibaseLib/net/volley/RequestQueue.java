package com.torvarel.yaoyibaseLib.net.volley;

import com.android.volley.Request;

/**
 * The queue of the served Volley, in the form API calls it.
 */
public class RequestQueue {

    private final com.android.volley.RequestQueue mQueue;

    RequestQueue(com.android.volley.RequestQueue queue) {
        mQueue = queue;
    }

    public <T> Request<T> add(Request<T> request) {
        return mQueue.add(request);
    }

    /** Cancels every queued or running request whose tag is this object. */
    public void cancelAll(Object tag) {
        mQueue.cancelAll(tag);
    }
}
