// Adapter: obfuscated name for com.google.android.gms.maps.GoogleMap (the stand-in); the short names
// delegate to it, and its listener interfaces take the marker as a6.f_2.
package y5;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapCanvasView;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class c_2 extends GoogleMap {
    public c_2(MapCanvasView view) {
        super(view);
    }

    /** addMarker */
    public a6.f_2 c(MarkerOptions options) {
        return (a6.f_2) addMarker(options);
    }

    /** animateCamera */
    public void f(CameraUpdate update) {
        animateCamera(update);
    }

    /** animateCamera with duration and callback */
    public void g(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, durationMs, callback);
    }

    /** getProjection */
    public Projection k() {
        return getProjection();
    }

    /** getUiSettings */
    public UiSettings l() {
        return getUiSettings();
    }

    /** moveCamera */
    public void m(CameraUpdate update) {
        moveCamera(update);
    }

    /** setPadding */
    public void C(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** setTrafficEnabled */
    public void D(boolean enabled) {
        setTrafficEnabled(enabled);
    }

    /** setInfoWindowAdapter */
    public void n(InfoWindowAdapter adapter) {
        setInfoWindowAdapter(adapter);
    }

    /** setMapStyle */
    public boolean o(MapStyleOptions style) {
        return setMapStyle(style);
    }

    /** setBuildingsEnabled */
    public void o(boolean enabled) {
        setBuildingsEnabled(enabled);
    }

    /** setMapType */
    public void p(int type) {
        setMapType(type);
    }

    /** setMyLocationEnabled */
    public void q(boolean enabled) {
        setMyLocationEnabled(enabled);
    }

    /** setOnCameraIdleListener */
    public void r(OnCameraIdleListener listener) {
        setOnCameraIdleListener(listener);
    }

    /** setOnInfoWindowClickListener */
    public void t(e_2 listener) {
        setOnInfoWindowClickListener(listener);
    }

    /** setOnInfoWindowCloseListener */
    public void u(h_2 listener) {
        setOnInfoWindowCloseListener(listener);
    }

    /** setOnMarkerClickListener, for a listener such as a ClusterManager */
    public void y(OnMarkerClickListener listener) {
        setOnMarkerClickListener(listener);
    }

    /** setOnMarkerClickListener, for a lambda taking a6.f_2 (the more specific overload) */
    public void y(j_2 listener) {
        setOnMarkerClickListener(listener);
    }

    /** OnInfoWindowClickListener: e = onInfoWindowClick. */
    public interface e_2 extends OnInfoWindowClickListener {
        void e(a6.f_2 marker);

        @Override
        default void onInfoWindowClick(Marker marker) {
            e((a6.f_2) marker);
        }
    }

    /** OnInfoWindowCloseListener (this name is ours; no caller names it). */
    public interface h_2 extends OnInfoWindowCloseListener {
        void a(a6.f_2 marker);

        @Override
        default void onInfoWindowClose(Marker marker) {
            a((a6.f_2) marker);
        }
    }

    /** OnMarkerClickListener (this name is ours; no caller names it). */
    public interface j_2 extends OnMarkerClickListener {
        boolean a(a6.f_2 marker);

        @Override
        default boolean onMarkerClick(Marker marker) {
            return a((a6.f_2) marker);
        }
    }
}
