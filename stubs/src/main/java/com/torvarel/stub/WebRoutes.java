package com.torvarel.stub;

/** Back-end stand-in routes for H5 package, web pages, articles, splash ads, auto update and statistics. */
final class WebRoutes {
    private WebRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
