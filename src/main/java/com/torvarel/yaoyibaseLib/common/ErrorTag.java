/*
 * Holds string tags that name the parse step in which an interface error occurred.
 */
package com.torvarel.yaoyibaseLib.common;

/**
 * 接口错误的标记类
 *
 */
public class ErrorTag {

    /**
     * 从Http接口返回解析结果
     */
    public final static  String PARSE_RESPONSE = "parseResponse";


    public final static  String PARSE_EBUSINESS_RESPONSE = "parseEBuisinessResponse";

    /**
     * 解析Js的返回结果
     */
    public final static  String PARSE_JS_RESULT= "parseJSResult";

    /**
     * 解析消息模板的返回结果
     */
    public final static  String PARSE_MESSAGE_TEMPLATE= "parseMessageTemplate";
}
