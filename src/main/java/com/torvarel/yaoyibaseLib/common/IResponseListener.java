package com.torvarel.yaoyibaseLib.common;

/**
 * 接口请求的回调接口

 */

public interface IResponseListener {
    /**
     * 请求成功
     *
     * @param result 结果
     */
    void onResponse(Result result);

    /**
     * 请求失败
     *
     * @param errorMessage 错误信息
     */
    void onErrorResponse(String errorMessage);
}
