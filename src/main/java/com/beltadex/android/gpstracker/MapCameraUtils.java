/*
 * Static helpers that animate a GoogleMap camera to a position, optionally shifted by
 * cameraYOffset screen pixels. The shift goes through the map's current projection, so its size in
 * degrees depends on zoom.
 */
package com.beltadex.android.gpstracker;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

public abstract class MapCameraUtils {

    /**
     * Public and mutable, so a change by any caller affects every later offset move.
     */
    public static int cameraYOffset = 220;

    public static int secondaryOffset = -155;


    public static void moveCameraWithOffset(GoogleMap map, LatLng latLng, boolean enabled) {
        // centres the camera on the position, shifted by cameraYOffset screen pixels when enabled
        if (map == null) return;

        if (!enabled) {

            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        } else {

            LatLng offsetLatLng = offsetLatLng(map, latLng);

            map.animateCamera(CameraUpdateFactory.newLatLng(offsetLatLng));
        }
    }

    public static LatLng offsetLatLng(GoogleMap map, LatLng latLng) {
        Projection projection = map.getProjection();
        // projects LatLng to a point on the screen
        Point point = projection.toScreenLocation(latLng);

        // Adding to y moves the target down the screen: y 500 becomes 720. Centring there leaves
        // the real position 220 pixels above centre.
        point.y = point.y + cameraYOffset;

        // transforms point back into LatLng

        return projection.fromScreenLocation(point);
    }

}
