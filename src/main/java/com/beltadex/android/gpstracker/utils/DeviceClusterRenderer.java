/*
 * Draws each device of a clustered Google map with its own image, scaled through BitmapUtils and
 * turned as MarkerImageUtils decides. It can also look up an item's drawn marker and put the
 * device count and a time into the screen's title.
 */
package com.beltadex.android.gpstracker.utils;

import android.app.Activity;
import android.content.Context;

import com.beltadex.android.gpstracker.mvp.model.MyClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws each device with its own image (MyClusterItem.getImageName) turned by its course.
 */
public class DeviceClusterRenderer extends DefaultClusterRenderer<MyClusterItem> {
    /**
     * Used to load marker images and, when it is an Activity, to set the title.
     */
    private final Context context;

    public DeviceClusterRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
        // Flag images get rotation 0 and other images get the course, so a "flag_red" item with
        // course 90 stays upright.
        markerOptions.icon(BitmapUtils.getScaledBitmap(context, item.getImageName(), 24, 42))
                .rotation(MarkerImageUtils.getRotatedIcon(item.getImageName(), item.getCourse()));
    }

    public Marker findMarker(MyClusterItem item) {
        // Makes the library's protected getMarker reachable from outside the renderer.
        return getMarker(item);
    }

    /**
     * Shows how many devices are on the map and when, as the screen's title.
     */
    public void updateHeader(int deviceCount, String time) {
        // Only an Activity has a title; any other context leaves the call with no effect. With 3
        // and "10:15" the title reads "3 devices, 10:15".
        if (context instanceof Activity) {
            ((Activity) context).setTitle(deviceCount + " devices, " + time);
        }
    }
}
