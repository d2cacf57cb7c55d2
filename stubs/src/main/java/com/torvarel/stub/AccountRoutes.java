package com.torvarel.stub;

/** Back-end stand-in routes for accounts, user info, app config and verification codes (yaoyibaseLib API, ywuser, passport). */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendStub stub) {
    }
}
