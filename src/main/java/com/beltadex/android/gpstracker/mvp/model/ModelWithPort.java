/*
 * Read-only: with no setters, model and port are filled through reflection. port reads 0 when
 * absent.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** A device model the server decodes, with the port its devices report to. */
public class ModelWithPort {
    private String model;
    private int port;

    public String getModel() {
        return model;
    }

    public int getPort() {
        return port;
    }
}
