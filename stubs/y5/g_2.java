// Adapter: obfuscated name for com.google.android.gms.maps.Projection (the stand-in).
package y5;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

public class g_2 extends Projection {
    public g_2(GoogleMap map) {
        super(map);
    }

    /** fromScreenLocation */
    public LatLng a(Point point) {
        return fromScreenLocation(point);
    }

    /** toScreenLocation */
    public Point c(LatLng location) {
        return toScreenLocation(location);
    }
}
