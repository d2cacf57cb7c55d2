// Stand-in for the chenenyu Router runtime (com.chenenyu.router): the router's runtime library is not available here. Marks an activity with its route URL.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route URL of an activity. The URL is listed in a RouteTable (or the router config asset) for the
 * activity to be found.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {

    String value();
}
