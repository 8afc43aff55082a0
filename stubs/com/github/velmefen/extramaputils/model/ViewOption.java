// Stand-in for ExtraMapUtils' com.github.velmefen.extramaputils.model.ViewOption: what ViewOptionBuilder builds
// for MapUtils.showElements to draw (the polylines, and whether to force the centre rather than fit them).
package com.github.velmefen.extramaputils.model;

public class ViewOption {
    private final boolean forceCenterMap;
    private final ExtraPolyline[] polylines;

    public ViewOption(boolean forceCenterMap, ExtraPolyline[] polylines) {
        this.forceCenterMap = forceCenterMap;
        this.polylines = polylines;
    }

    public boolean isForceCenterMap() {
        return forceCenterMap;
    }

    public ExtraPolyline[] getPolylines() {
        return polylines;
    }
}
