// Stand-in for the chenenyu Router runtime (com.chenenyu.router): the router's runtime library is not available here. Registers the route tables of named modules.
package com.chenenyu.router;

import android.util.Log;

/**
 * Loads the route table of each module by name: module "article" has the table
 * com.chenenyu.router.ArticleRouteTable. Modules without a table are skipped.
 */
public class AptHub {

    static final String PACKAGE = "com.chenenyu.router.";
    static final String SUFFIX = "RouteTable";

    public static void registerModules(String... modules) {
        if (modules == null) {
            return;
        }
        for (String module : modules) {
            if (module == null || module.isEmpty()) {
                continue;
            }
            String name = PACKAGE + Character.toUpperCase(module.charAt(0)) + module.substring(1) + SUFFIX;
            try {
                Router.addRouteTable((RouteTable) Class.forName(name).newInstance());
            } catch (ClassNotFoundException e) {
                Log.d(Router.TAG, "no route table for module " + module);
            } catch (Exception e) {
                Log.e(Router.TAG, "cannot load route table " + name, e);
            }
        }
    }
}
