/*
 * Shared network constants: a logging tag and one integer result code.
 */
package com.torvarel.basenet.utils;

public class NetConstants {


    //网络请求Tag
    public static final String TAG = "baseNet";

    public static final int CODE_KICK_OUT = 3;//被踢

}
