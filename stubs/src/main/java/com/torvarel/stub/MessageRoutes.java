package com.torvarel.stub;

/** Back-end stand-in routes for the message-flow pull service. */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
