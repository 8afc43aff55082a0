// Stand-in for com.google.android.gms.maps.UiSettings. The code calls it only under obfuscated names:
// a/b/c/d(boolean), four switches whose real names are a guess (compass, map toolbar, my-location
// button, zoom controls). The plain map view draws none of these controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compassEnabled;
    private boolean mapToolbarEnabled;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    /** setCompassEnabled */
    public void a(boolean enabled) {
        compassEnabled = enabled;
    }

    /** setMapToolbarEnabled */
    public void b(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    /** setMyLocationButtonEnabled */
    public void c(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    /** setZoomControlsEnabled */
    public void d(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
