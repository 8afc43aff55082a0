// Adapter: obfuscated name for ExtraMapUtils' ExtraPolylineBuilder; builds the ExtraPolyline stand-in.
package r3;

import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.model.LatLng;

public class c_2 {
    private LatLng[] points = new LatLng[0];
    private int strokeColor = 0xff000000;
    private int strokeWidth = 10;

    /** setPoints */
    public c_2 b(LatLng... points) {
        this.points = points;
        return this;
    }

    /** setStrokeColor */
    public c_2 c(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /** setStrokeWidth */
    public c_2 d(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /** build */
    public ExtraPolyline a() {
        return new ExtraPolyline(points, strokeColor, strokeWidth);
    }
}
