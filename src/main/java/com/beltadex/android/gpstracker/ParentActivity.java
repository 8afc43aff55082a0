package com.beltadex.android.gpstracker;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.beltadex.android.gpstracker.mvp.model.Geofence;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Root of the app's activities, under BaseActivity2's styled toasts and launch helpers: a plain
 * toast, view visibility switches, and the map screens' shared settings (map type, night style,
 * traffic; kept across screens) and geofence outlines.
 */
public abstract class ParentActivity extends BaseActivity2 {
    private static final String MAP_SETTINGS = "map_settings";
    private static final String NIGHT_STYLE = "[{\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#242f3e\"}]},"
            + "{\"elementType\":\"labels.text.fill\",\"stylers\":[{\"color\":\"#746855\"}]},"
            + "{\"featureType\":\"water\",\"elementType\":\"geometry\",\"stylers\":[{\"color\":\"#17263c\"}]}]";
    private static final double EARTH_RADIUS_METERS = 6371008.8;
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private List<Geofence> geofences = new ArrayList<>();
    private final List<Polyline> geofenceOutlines = new ArrayList<>();
    private boolean geofencesVisible;
    private GoogleMap drawnMap;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public void makeViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    private SharedPreferences mapSettings() {
        return getSharedPreferences(MAP_SETTINGS, MODE_PRIVATE);
    }

    public int getMapType() {
        return mapSettings().getInt("mapType", GoogleMap.MAP_TYPE_NORMAL);
    }

    public void setMapType(int mapType) {
        mapSettings().edit().putInt("mapType", mapType).apply();
    }

    public boolean isTrafficEnabled() {
        return mapSettings().getBoolean("traffic", false);
    }

    public void setTrafficEnabled(boolean enabled) {
        mapSettings().edit().putBoolean("traffic", enabled).apply();
    }

    /**
     * The night style, or null for the map's own look.
     */
    public MapStyleOptions getMapStyle() {
        return mapSettings().getBoolean("nightStyle", false) ? new MapStyleOptions(NIGHT_STYLE) : null;
    }

    public void toggleMapStyle() {
        mapSettings().edit().putBoolean("nightStyle", !mapSettings().getBoolean("nightStyle", false)).apply();
    }

    public void setGeofences(List geofences) {
        this.geofences = geofences;
    }

    public boolean hasGeofences() {
        return geofences != null && !geofences.isEmpty();
    }

    public boolean areGeofencesVisible() {
        return geofencesVisible;
    }

    /**
     * Draws every geofence's outline on map (again), replacing the outlines drawn before.
     */
    public void showGeofences(GoogleMap map) {
        removeGeofenceOutlines();
        geofencesVisible = true;
        if (map == null || geofences == null) {
            return;
        }
        for (Geofence geofence : geofences) {
            List<LatLng> outline = outlineOf(geofence.getArea());
            if (outline.size() > 1) {
                geofenceOutlines.add(map.addPolyline(new PolylineOptions().addAll(outline).color(Color.BLUE).width(4)));
            }
        }
    }

    public void hideGeofences() {
        removeGeofenceOutlines();
        geofencesVisible = false;
    }

    /**
     * Empties the map (markers, routes and outlines); whether geofences are on stays as it was.
     */
    public void clearMapOverlays(GoogleMap map) {
        drawnMap = map;
        if (map != null) {
            map.clear();
        }
        geofenceOutlines.clear();
    }

    /**
     * Takes off what was drawn since clearMapOverlays (a playback's path and markers) and the
     * geofence outlines, and marks geofences off.
     */
    public void resetOverlays() {
        clearMapOverlays(drawnMap);
        hideGeofences();
    }

    private void removeGeofenceOutlines() {
        for (Polyline outline : geofenceOutlines) {
            outline.remove();
        }
        geofenceOutlines.clear();
    }

    /**
     * The points of a geofence area in the server's WKT ("lat lon" pairs): a CIRCLE (lat lon,
     * radius in meters) becomes a closed ring of 36 segments; a POLYGON or LINESTRING its points.
     */
    private static List<LatLng> outlineOf(String area) {
        List<LatLng> points = new ArrayList<>();
        if (area == null) {
            return points;
        }
        List<Double> numbers = new ArrayList<>();
        Matcher matcher = NUMBER.matcher(area);
        while (matcher.find()) {
            numbers.add(Double.parseDouble(matcher.group()));
        }
        if (area.trim().toUpperCase().startsWith("CIRCLE") && numbers.size() == 3) {
            double lat = numbers.get(0);
            double lon = numbers.get(1);
            double angular = numbers.get(2) / EARTH_RADIUS_METERS;
            for (int i = 0; i <= 36; i++) {
                double bearing = Math.toRadians(i * 10);
                points.add(new LatLng(lat + Math.toDegrees(angular * Math.cos(bearing)),
                        lon + Math.toDegrees(angular * Math.sin(bearing) / Math.cos(Math.toRadians(lat)))));
            }
            return points;
        }
        for (int i = 0; i + 1 < numbers.size(); i += 2) {
            points.add(new LatLng(numbers.get(i), numbers.get(i + 1)));
        }
        return points;
    }
}
