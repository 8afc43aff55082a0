// Adapter: obfuscated name for ExtraMapUtils' MapUtils; w = showElements: adds the option's polylines to the
// (stand-in) map and, unless the centre is forced, moves the camera to fit them.
package t3;

import android.content.Context;

import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.github.velmefen.extramaputils.model.ViewOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

public final class a_2 {
    private a_2() {
    }

    /** showElements */
    public static void w(ViewOption viewOption, GoogleMap map, Context context) {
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
