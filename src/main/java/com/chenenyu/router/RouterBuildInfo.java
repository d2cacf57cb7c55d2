/*
 * Holds the comma-separated names of the modules compiled into this build.
 */
package com.chenenyu.router;

/**
 * 编译加载的module信息
 */
public class RouterBuildInfo {
  public static final String ALL_MODULES = "app_base,app_eBusiness,app";
}
