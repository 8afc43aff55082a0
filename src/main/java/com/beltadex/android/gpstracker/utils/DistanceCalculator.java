/*
 * Gives the haversine distance in meters between two latitude and longitude points, in degrees, on
 * a spherical Earth.
 */
package com.beltadex.android.gpstracker.utils;

/** Great-circle distance (haversine) on a spherical Earth. */
public final class DistanceCalculator {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private DistanceCalculator() {
    }

    /** The distance in meters between two points given in degrees. */
    public static double between(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the haversine term, always between 0 and 1 for valid coordinates.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // For example, from 0,0 to 0,1 this gives about 111,195 m, one degree of the radius's
        // circumference.
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
