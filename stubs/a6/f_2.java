// Adapter: obfuscated name for com.google.android.gms.maps.model.Marker (the stand-in). Every marker the
// stand-in map makes is one, so code typed with either name gets the same object.
package a6;

import com.google.android.gms.maps.MapCanvasView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class f_2 extends Marker {
    public f_2(MapCanvasView view, MarkerOptions options) {
        super(view, options);
    }

    /** getPosition */
    public LatLng a() {
        return getPosition();
    }

    /** getTag */
    public Object c() {
        return getTag();
    }

    /** getTitle */
    public String d() {
        return getTitle();
    }

    /** remove */
    public void f() {
        remove();
    }

    /** setTag */
    public void k(Object tag) {
        setTag(tag);
    }

    /** showInfoWindow */
    public void o() {
        showInfoWindow();
    }
}
