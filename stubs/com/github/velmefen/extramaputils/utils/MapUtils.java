// Stand-in for ExtraMapUtils' com.github.velmefen.extramaputils.utils.MapUtils: showElements adds the
// option's polylines to the (stand-in) map and, unless the centre is forced, moves the camera to fit them.
package com.github.velmefen.extramaputils.utils;

import android.content.Context;

import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.github.velmefen.extramaputils.model.ViewOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

public final class MapUtils {
    private MapUtils() {
    }

    public static void showElements(ViewOption viewOption, GoogleMap map, Context context) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean hasPoints = false;
        for (ExtraPolyline polyline : viewOption.getPolylines()) {
            map.addPolyline(new PolylineOptions().add(polyline.getPoints())
                    .color(polyline.getStrokeColor()).width(polyline.getStrokeWidth()));
            for (LatLng point : polyline.getPoints()) {
                bounds.include(point);
                hasPoints = true;
            }
        }
        if (hasPoints && !viewOption.isForceCenterMap()) {
            int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
        }
    }
}
