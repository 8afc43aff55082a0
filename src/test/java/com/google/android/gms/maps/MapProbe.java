/*
 * Gives tests access to the map behind a map view: it finds the map canvas inside the view tree,
 * copies out the markers and polylines it holds, and reads its target, location flag and open info
 * window. Taps are sent as touch events to the map's own view at the marker's projected screen
 * point, so they pass through the map's touch handling; info window contents and clicks are read
 * straight from the adapter and listener the map holds. It reads fields of GoogleMap and
 * MapCanvasView directly rather than through calls.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/** Test access to the map stand-in behind a map view: what it holds, and a finger tap on it. */
public final class MapProbe {
    private final GoogleMap map;

    private MapProbe(GoogleMap map) {
        this.map = map;
    }

    /** The map drawn by the view of the screen's map fragment. */
    public static MapProbe of(View mapView) {
        // Follows only the first child at each level; it throws ClassCastException if a non-group
        // view comes first before a MapCanvasView is found.
        View view = mapView;
        while (!(view instanceof MapCanvasView)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        return new MapProbe(((MapCanvasView) view).map);
    }

    public List<Marker> markers() {
        // A copy, so the caller's list does not change as the map adds or removes markers.
        return new ArrayList<>(map.markers);
    }

    public List<Polyline> polylines() {
        return new ArrayList<>(map.polylines);
    }

    public com.google.android.gms.maps.model.LatLng target() {
        return map.target;
    }

    public boolean myLocationEnabled() {
        return map.myLocationEnabled;
    }

    public Marker infoWindowMarker() {
        return map.infoWindowMarker;
    }

    /** A tap where the marker is drawn. */
    public void tap(Marker marker) {
        // The projection turns the marker's position into pixels on the map's view, where the down
        // and up events are sent.
        Point p = map.getProjection().toScreenLocation(marker.getPosition());
        tapAt(p.x, p.y);
    }

    /** A tap on the bare map, away from the markers (it closes an open info window). */
    public void tapAway() {
        // The pixel one in from the left edge on the bottom row: for a map 640 high, the tap lands
        // at (1, 639).
        tapAt(1, map.height() - 1);
    }

    /** The texts of the marker's info window as the map's adapter draws it. */
    public List<String> infoWindowTexts(Marker marker) {
        List<String> texts = new ArrayList<>();
        // Expects the adapter's content to be a group whose children are all TextViews.
        View content = map.infoWindowAdapter.getInfoContents(marker);
        for (int i = 0; i < ((android.view.ViewGroup) content).getChildCount(); i++) {
            texts.add(String.valueOf(((android.widget.TextView) ((android.view.ViewGroup) content).getChildAt(i)).getText()));
        }
        return texts;
    }

    /** What a tap on the marker's open info window does. */
    public void tapInfoWindow(Marker marker) {
        map.onInfoWindowClickListener.onInfoWindowClick(marker);
    }

    /** A finger dragged across the map from its centre, through the fragment's views. */
    public void drag(View mapView, float dx, float dy) {
        // Unlike taps, the drag goes to the given fragment view, so the views above the map see
        // it; for a centre at (360, 320), dx = 100 and dy = 0 end the drag at (460, 320).
        float x = map.centerX();
        float y = map.centerY();
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private void tapAt(float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
