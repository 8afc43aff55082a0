// Stand-in for ExtraMapUtils' com.github.velmefen.extramaputils.builder.ViewOptionBuilder; builds the
// ViewOption stand-in.
package com.github.velmefen.extramaputils.builder;

import com.github.velmefen.extramaputils.model.ExtraPolyline;
import com.github.velmefen.extramaputils.model.ViewOption;

public class ViewOptionBuilder {
    private boolean forceCenterMap;
    private ExtraPolyline[] polylines = new ExtraPolyline[0];

    public ViewOptionBuilder withForceCenterMap(boolean forceCenterMap) {
        this.forceCenterMap = forceCenterMap;
        return this;
    }

    public ViewOptionBuilder withPolylines(ExtraPolyline... polylines) {
        this.polylines = polylines;
        return this;
    }

    public ViewOption build() {
        return new ViewOption(forceCenterMap, polylines);
    }
}
