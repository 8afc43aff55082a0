// Stand-in for com.google.android.gms.maps.Projection: converts between LatLng and view pixels with a
// Web-Mercator world of 256dp x 2^zoom, centred on the camera target inside the map padding.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public class Projection {
    private final GoogleMap map;

    protected Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        double size = map.worldSize();
        double x = (worldX(location.longitude) - worldX(map.target.longitude)) * size + map.centerX();
        double y = (worldY(location.latitude) - worldY(map.target.latitude)) * size + map.centerY();
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = map.worldSize();
        double x = worldX(map.target.longitude) + (point.x - map.centerX()) / size;
        double y = worldY(map.target.latitude) + (point.y - map.centerY()) / size;
        return new LatLng(latitude(y), longitude(x));
    }

    /** Longitude to a world fraction, 0 at -180 to 1 at 180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to a world fraction, 0 at the top edge (about 85N) to 1 at the bottom. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
