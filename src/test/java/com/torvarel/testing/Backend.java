package com.torvarel.testing;

import com.torvarel.stub.BackendStub;

import java.io.IOException;

/** Starts the back-end stand-in once per test JVM and makes it the http proxy. */
public final class Backend {
    private static BackendStub sStub;

    private Backend() {
    }

    public static synchronized BackendStub get() {
        if (sStub == null) {
            try {
                sStub = BackendStub.start(0).useAsProxy();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sStub;
    }
}
