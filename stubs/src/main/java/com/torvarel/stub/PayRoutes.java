package com.torvarel.stub;

/** Back-end stand-in routes for pay, wallet and task services. */
final class PayRoutes {
    private PayRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
