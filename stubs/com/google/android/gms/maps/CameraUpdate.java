// Stand-in for com.google.android.gms.maps.CameraUpdate: a camera move GoogleMap applies (a target, a zoom,
// a box to fit with padding, or a scroll by screen pixels).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;
    final float scrollX;
    final float scrollY;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this(target, zoom, bounds, padding, 0, 0);
    }

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding, float scrollX, float scrollY) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
}
