// Adapter: OnMapReadyCallback for callers that take the map as y5.c_2 (SupportMapFragment.G1 and
// getMapAsync). This name is ours; no caller names it.
package y5;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public interface f_2 extends OnMapReadyCallback {
    void a(c_2 map);

    @Override
    default void onMapReady(GoogleMap googleMap) {
        a((c_2) googleMap);
    }
}
