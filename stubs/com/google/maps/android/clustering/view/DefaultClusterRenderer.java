// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (android-maps-utils): draws
// each item as its own marker (title and snippet from the item), with the usual hooks for subclasses.
// render(items) is the stand-in's own entry point, called by ClusterManager.cluster().
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final GoogleMap map;
    private final Map<T, Marker> markers = new HashMap<>();
    private final Map<Marker, T> items = new HashMap<>();

    /**
     * Context and clusterManager are ignored here; the real renderer uses them for cluster icons
     * and its marker collections.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /** Replaces the markers drawn before with one marker per item. */
    public void render(List<T> newItems) {
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
        items.clear();
        for (T item : new ArrayList<>(newItems)) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition())
                    .title(item.getTitle()).snippet(item.getSnippet());
            onBeforeClusterItemRendered(item, options);
            Marker marker = map.addMarker(options);
            markers.put(item, marker);
            items.put(marker, item);
            onClusterItemRendered(item, marker);
        }
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    public Marker getMarker(T clusterItem) {
        return markers.get(clusterItem);
    }

    public T getClusterItem(Marker marker) {
        return items.get(marker);
    }
}
