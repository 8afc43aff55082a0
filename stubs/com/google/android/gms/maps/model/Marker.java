// Stand-in for com.google.android.gms.maps.model.Marker: a marker on the plain map view, made by GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.MapCanvasView;

public class Marker {
    private final MapCanvasView view;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float rotation;
    private boolean visible;
    private Object tag;

    public Marker(MapCanvasView view, MarkerOptions options) {
        this.view = view;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        rotation = options.getRotation();
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        view.invalidate();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        view.invalidate();
    }

    /** The stand-in's accessor for the map view; the real Marker has none. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        view.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        view.invalidate();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        view.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        view.hideInfoWindow(this);
    }

    public void remove() {
        view.removeMarker(this);
    }
}
