package com.beltadex.android.gpstracker;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import y5.b_2;
import y5.c_2;
import y5.g_2;

public abstract class MapCameraUtils {

    public static int cameraYOffset = 220;

    public static int secondaryOffset = -155;


    public static void moveCameraWithOffset(c_2 callback, LatLng latLng, boolean enabled) {
        // centres the camera on the position, shifted by cameraYOffset screen pixels when enabled
        if (callback == null) return;

        if (!enabled) {

            callback.f(b_2.a(latLng));
        } else {

            LatLng offsetLatLng = offsetLatLng(callback, latLng);

            callback.f(b_2.a(offsetLatLng));
        }
    }

    public static LatLng offsetLatLng(c_2 callback, LatLng latLng) {
        g_2 projection = callback.k();
        // projects LatLng to a point on the screen
        Point point = projection.c(latLng);

        point.y = point.y + cameraYOffset;

        // transforms point back into LatLng

        return projection.a(point);
    }

}
