// Stand-in for com.google.android.gms.maps.GoogleMap: keeps the markers, polylines, camera, padding, map
// type and listeners for the plain MapCanvasView, which draws them and reports taps and drags back here.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    final MapCanvasView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    LatLng target = new LatLng(0, 0);
    float zoom = MIN_ZOOM;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int mapType = MAP_TYPE_NORMAL;
    boolean trafficEnabled;
    boolean buildingsEnabled = true;
    boolean myLocationEnabled;
    MapStyleOptions mapStyle;
    InfoWindowAdapter infoWindowAdapter;
    Marker infoWindowMarker;
    OnMarkerClickListener onMarkerClickListener;
    OnInfoWindowClickListener onInfoWindowClickListener;
    OnInfoWindowCloseListener onInfoWindowCloseListener;
    OnCameraIdleListener onCameraIdleListener;
    OnCameraMoveListener onCameraMoveListener;
    OnMapClickListener onMapClickListener;

    protected GoogleMap(MapCanvasView view) {
        this.view = view;
        view.map = this;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(view, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        view.hideInfoWindow(infoWindowMarker);
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** The plain map does not animate: the camera jumps, then the callback finishes. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /**
     * durationMs is ignored, onFinish runs before this returns and onCancel is never called; the
     * real map calls onFinish after the animation ends, or onCancel if it is interrupted.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        applyCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    /**
     * This flag and the buildings flag are only stored; the canvas never draws traffic or
     * buildings as the real map does.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    /**
     * No location permission is checked and no location dot is drawn; the real map throws
     * SecurityException when the permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // Always true, and the style is only stored; the real map returns false when the style
        // cannot be parsed.
        return true;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        onInfoWindowCloseListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    private void applyCamera(CameraUpdate update) {
        if (update.bounds != null) {
            double west = Projection.worldX(update.bounds.southwest.longitude);
            double east = Projection.worldX(update.bounds.northeast.longitude);
            double north = Projection.worldY(update.bounds.northeast.latitude);
            double south = Projection.worldY(update.bounds.southwest.latitude);
            target = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
            double tile = 256 * density();
            // Before layout, width() and height() fall back to the screen size, where the real map
            // throws IllegalStateException for a bounds update on a map with no size.
            double availableWidth = width() - paddingLeft - paddingRight - 2.0 * update.padding;
            double availableHeight = height() - paddingTop - paddingBottom - 2.0 * update.padding;
            double scale = Math.min(availableWidth / ((east - west) * tile), availableHeight / ((south - north) * tile));
            zoom = clampZoom((float) (Math.log(scale) / Math.log(2)));
        } else if (update.target == null) {
            target = getProjection().fromScreenLocation(new android.graphics.Point(Math.round(centerX() + update.scrollX), Math.round(centerY() + update.scrollY)));
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = clampZoom(update.zoom);
            }
        }
        cameraMoved();
        cameraIdle();
    }

    private static float clampZoom(float zoom) {
        return Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    void cameraMoved() {
        view.invalidate();
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
    }

    void cameraIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** The view size, or the screen size before the view is laid out. */
    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    double worldSize() {
        return 256 * density() * Math.pow(2, zoom);
    }

    float centerX() {
        return paddingLeft + (width() - paddingLeft - paddingRight) / 2f;
    }

    float centerY() {
        return paddingTop + (height() - paddingTop - paddingBottom) / 2f;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
