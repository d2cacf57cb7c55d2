/*
 * Three request environment choices, defined only by name with no attached values.
 */
package com.torvarel.messageflow.pullcore.net;

/**
 * 线上使用PROD,预发使用STAGE，开发使用 DEV
 */

public enum ReqEvn {
    STAGE, PROD, DEV
}
