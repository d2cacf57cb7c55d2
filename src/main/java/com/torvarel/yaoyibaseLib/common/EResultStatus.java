package com.torvarel.yaoyibaseLib.common;

/**
 * 直接的请求返回状态

 */

public enum EResultStatus {
    /**
     * 接口成功
     */
    Success,
    /**
     * 接口提示错误
     */
    Error,
    /**
     * 无更新
     */
    NoChanged
}
