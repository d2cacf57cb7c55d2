/*
 * Default route module names and the asset file name of the route configuration.
 */
package com.torvarel.baserouter.router;

/**
 * Desc:路由常量
 */

public class RouterContstant {

    /**
     * 默认的路由子模块
     */
    public static String[] MODUELS = new String[]{"basewebview","article","h5","im"};

    public static String ROUTER_CONFIG_JSON_NAME = "router_config.json";

}
