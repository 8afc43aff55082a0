// Stand-in for ExtraMapUtils' com.github.velmefen.extramaputils.builder.ExtraPolylineBuilder; builds the
// ExtraPolyline stand-in.
package com.github.velmefen.extramaputils.builder;

import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.google.android.gms.maps.model.LatLng;

public class ExtraPolylineBuilder {
    private LatLng[] points = new LatLng[0];
    private int strokeColor = 0xff000000;
    private int strokeWidth = 10;

    public ExtraPolylineBuilder setPoints(LatLng[] points) {
        this.points = points;
        return this;
    }

    public ExtraPolylineBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public ExtraPolylineBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ExtraPolyline build() {
        return new ExtraPolyline(points, strokeColor, strokeWidth);
    }
}
