/*
 * Holds three permission name strings as constants in a nested permission class. Two of them sit
 * under the .permission segment; RECEIVE_MSG does not.
 */
package com.torvarel.yaoyi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.torvarel.yaoyi.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE="com.torvarel.yaoyi.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG="com.torvarel.yaoyi.RECEIVE_MSG";
  }
}
