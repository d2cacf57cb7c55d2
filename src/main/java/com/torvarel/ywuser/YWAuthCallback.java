/*
 * Receives an account request's outcome: a result, or null with the error.
 */
package com.torvarel.ywuser;

import com.torvarel.ywuser.data.model.YWUserResult;

public interface YWAuthCallback {

    void done(YWUserResult loginResult,Throwable e);
}
