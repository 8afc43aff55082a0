// Stand-in for ExtraMapUtils' com.github.velmefen.extramaputils.model.ExtraPolyline: the points, colour and
// width of one line, built by ExtraPolylineBuilder and drawn by MapUtils.
package com.github.velmefen.extramaputils.model;

import com.google.android.gms.maps.model.LatLng;

public class ExtraPolyline {
    private final LatLng[] points;
    private final int strokeColor;
    private final int strokeWidth;

    public ExtraPolyline(LatLng[] points, int strokeColor, int strokeWidth) {
        this.points = points;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public LatLng[] getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
