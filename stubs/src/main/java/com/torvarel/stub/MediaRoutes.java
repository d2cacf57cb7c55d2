package com.torvarel.stub;

/** Back-end stand-in routes for image upload and download for the picker, viewer and share modules. */
final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
