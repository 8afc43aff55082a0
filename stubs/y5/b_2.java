// Adapter: obfuscated name for com.google.android.gms.maps.CameraUpdateFactory (the stand-in).
package y5;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    private b_2() {
    }

    /** newLatLng */
    public static CameraUpdate a(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    /** newLatLngZoom */
    public static CameraUpdate c(LatLng latLng, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(latLng, zoom);
    }
}
