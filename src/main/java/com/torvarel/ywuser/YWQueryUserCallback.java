/*
 * Receives a raw user-info response string, or null with the error.
 */
package com.torvarel.ywuser;

public interface YWQueryUserCallback {

    void done(String result, Throwable e);
}
