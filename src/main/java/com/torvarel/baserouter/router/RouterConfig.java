/*
 * One route entry that Gson fills from the JSON asset; each policy string is mapped to the
 * activity class name.
 */
package com.torvarel.baserouter.router;

import java.util.List;

/**
 * Desc:路由配置类
 */

public class RouterConfig {

    private String activity;

    private List<String> policies;


    public String getActivity() {
        return activity;
    }

    public List<String> getPolicies() {
        return policies;
    }
}
