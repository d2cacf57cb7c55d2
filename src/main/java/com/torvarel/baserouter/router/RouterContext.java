/*
 * Sets up the router library and registers generated route modules by name. onCreate must run
 * first: it keeps the application and initializes the router with the debug flag. Modules are then
 * registered either from a caller's list or from the default name array.
 */
package com.torvarel.baserouter.router;

import android.app.Application;

import com.chenenyu.router.AptHub;
import com.chenenyu.router.Router;

import java.util.List;

/**
 * Desc:路由上下文
 */

public class RouterContext {

    protected Application context;

    public void onCreate(Application context , boolean isDebug){
        this.context = context;
        Router.initialize(context);
        Router.setDebuggable(isDebug);
    }

    /**
     * APT注册Module
     *
     * @param moduels 模块名字
     */
    public void registerModules(List<String> moduels) {
        // A null or empty list registers nothing.
        if (moduels != null && moduels.size() > 0) {
            AptHub.registerModules(moduels.toArray(new String[moduels.size()]));
        }
    }

    /**
     * 注册默认Moduels
     */
    public void registerDefultModules(){
        String moduels[] = getDefultModuels();
        if (moduels!=null && moduels.length>0){
            AptHub.registerModules(moduels);
        }
    }

    /**
     * Returns the shared static array itself, so changing its elements changes what
     * registerDefultModules registers.
     */
    public String[] getDefultModuels(){
        return RouterContstant.MODUELS;
    }



}
