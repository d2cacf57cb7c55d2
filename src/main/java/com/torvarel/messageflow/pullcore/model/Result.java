/*
 * Server response envelope with a status code, an error message and the payload as a JSON string.
 */
package com.torvarel.messageflow.pullcore.model;

/**
 * data、code、message、的统一服务返回结构
 */

public class Result {
    public static final int OK = 0;
    //返回码
    public int code;
    //消息错误信息
    public String message;
    //包含消息列表的内容，反序列化为List<MessageModel>
    public String data;
}
