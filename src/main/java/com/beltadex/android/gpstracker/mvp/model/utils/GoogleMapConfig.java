/*
 * Holds a single rendering flag, useOldRenderer, which stays false until it is set.
 */
package com.beltadex.android.gpstracker.mvp.model.utils;

public class GoogleMapConfig {

    private boolean useOldRenderer;

    public boolean isUseOldRenderer() {
        return useOldRenderer;
    }

    public void setUseOldRenderer(boolean useOldRenderer) {
        this.useOldRenderer = useOldRenderer;
    }
}
