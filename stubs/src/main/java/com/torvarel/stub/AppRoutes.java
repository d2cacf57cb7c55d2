package com.torvarel.stub;

/** Back-end stand-in routes for the app's own services: orders, invoices, prescriptions, aptitude exchange, makers. */
final class AppRoutes {
    private AppRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
