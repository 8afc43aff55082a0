// Stand-in for com.google.android.gms.maps.model.Polyline: a line on the plain map view.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.MapCanvasView;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapCanvasView view;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(MapCanvasView view, PolylineOptions options) {
        this.view = view;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    /**
     * Gives the stored list itself, unlike the Maps SDK, which returns a copy.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        view.removePolyline(this);
    }
}
