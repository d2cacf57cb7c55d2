package com.torvarel.yaoyibaseLib.common;

/**
 * Each method returns IApi so calls can be chained. Results arrive through the listener.
 */
public interface IApi {

    /**
     * 用户模块-登录接口
     *
     * @param userName   手机号或客户ID或邀请码
     * @param password   密码
     * @param listener   回调
     */
    IApi user_login(String userName, String password, IResponseListener listener);

    /**
     * 退出登录
     *
     * @param listener 回调
     */
    IApi user_logout(String token, IResponseListener listener);

}
