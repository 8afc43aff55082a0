/*
 * Keeps one TrackingServer per test sandbox in a static field guarded by the class lock. get()
 * starts it on a free port and publishes its URL in a system property. fresh() restarts it from
 * the seed file on the same port, so the published URL stays right.
 */
package com.beltadex.android.gpstracker;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

import server.TrackingServer;

/**
 * The tracking-server stand-in on a free loopback port, started once per test sandbox before the app
 * reads AppConstants.SERVER_URL; the setting "gpstracker.server.url" points the app at it.
 */
public final class TestServer {
    private static TrackingServer server;

    private TestServer() {
    }

    public static synchronized TrackingServer get() {
        if (server == null) {
            // Port 0 lets the system pick a free port, which getPort then reports.
            server = start(0);
            System.setProperty("gpstracker.server.url", "http://127.0.0.1:" + server.getPort() + "/api/");
        }
        return server;
    }

    /** The stand-in with its seed data again, on the same port: each test class starts from the seed. */
    public static synchronized TrackingServer fresh() {
        if (server != null) {
            int port = server.getPort();
            server.stop();
            // Reusing the port keeps valid the property and any URL the app has already read; if
            // the port has since been taken, start fails with UncheckedIOException.
            server = start(port);
        }
        return get();
    }

    private static TrackingServer start(int port) {
        try {
            return TrackingServer.start(port, Paths.get("stubs/server/seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
