// Adapter: obfuscated name for ExtraMapUtils' ViewOptionBuilder; builds the ViewOption stand-in.
package r3;

import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.github.velmefen.extramaputils.model.ViewOption;

public class d_2 {
    private boolean forceCenterMap;
    private ExtraPolyline[] polylines = new ExtraPolyline[0];

    /** withForceCenterMap */
    public d_2 b(boolean forceCenterMap) {
        this.forceCenterMap = forceCenterMap;
        return this;
    }

    /** withPolylines */
    public d_2 e(ExtraPolyline... polylines) {
        this.polylines = polylines;
        return this;
    }

    /** build */
    public ViewOption a() {
        return new ViewOption(forceCenterMap, polylines);
    }
}
