/*
 * Keeps a stop marker's options together with the data to show for it, so the marker can be added
 * to a map and the data attached to it.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A stop marker of a playback: its options and the stop data its marker carries as tag.
 */
public class MarkerItem {

    private final MarkerOptions markerOptions;
    private final StopInfoWindowData stopInfoWindowData;

    public MarkerItem(MarkerOptions markerOptions, StopInfoWindowData stopInfoWindowData) {
        this.markerOptions = markerOptions;
        this.stopInfoWindowData = stopInfoWindowData;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public StopInfoWindowData getStopInfoWindowData() {
        return stopInfoWindowData;
    }

    /**
     * Reads the position from the stored MarkerOptions object, so it follows any later change made
     * to those shared options.
     */
    public LatLng getPosition() {
        return markerOptions.getPosition();
    }
}
