/*
 * Keeps a marker's options together with the data to show for it, so the marker can be added to a
 * map and the data attached to it.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * An event marker of a playback: its options and the event data its marker carries as tag.
 */
public class EventMarkerItem {

    private final MarkerOptions markerOptions;
    private final EventInfoWindowData eventInfoWindowData;

    public EventMarkerItem(MarkerOptions markerOptions, EventInfoWindowData eventInfoWindowData) {
        this.markerOptions = markerOptions;
        this.eventInfoWindowData = eventInfoWindowData;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public EventInfoWindowData getEventInfoWindowData() {
        return eventInfoWindowData;
    }

    /**
     * Reads the position from the stored MarkerOptions object, so it follows any later change made
     * to those shared options.
     */
    public LatLng getPosition() {
        return markerOptions.getPosition();
    }
}
