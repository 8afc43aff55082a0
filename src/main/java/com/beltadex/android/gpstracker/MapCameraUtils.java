package com.beltadex.android.gpstracker;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import y5.c_2;

public abstract class MapCameraUtils {

    public static int cameraYOffset = 220;

    public static int secondaryOffset = -155;


    public static void moveCameraWithOffset(c_2 callback, LatLng latLng, boolean enabled) {
        // centres the camera on the position, shifted by cameraYOffset screen pixels when enabled
        if (callback == null) return;

        if (!enabled) {

            callback.f(CameraUpdateFactory.newLatLng(latLng));
        } else {

            LatLng offsetLatLng = offsetLatLng(callback, latLng);

            callback.f(CameraUpdateFactory.newLatLng(offsetLatLng));
        }
    }

    public static LatLng offsetLatLng(c_2 callback, LatLng latLng) {
        Projection projection = callback.k();
        // projects LatLng to a point on the screen
        Point point = projection.toScreenLocation(latLng);

        point.y = point.y + cameraYOffset;

        // transforms point back into LatLng

        return projection.fromScreenLocation(point);
    }

}
