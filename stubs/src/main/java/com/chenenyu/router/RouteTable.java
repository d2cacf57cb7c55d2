// Stand-in for the chenenyu Router runtime (com.chenenyu.router): the router's runtime library is not available here. A table of route URL -> activity class.
package com.chenenyu.router;

import java.util.Map;

/**
 * A module's routes: handle puts each route URL ("scheme://host/path") with its activity class.
 */
public interface RouteTable {

    void handle(Map<String, Class<?>> map);
}
