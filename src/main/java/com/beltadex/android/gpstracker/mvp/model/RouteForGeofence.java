/*
 * Wraps a list of positions that is null until set and is returned exactly as stored.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

public class RouteForGeofence {

    private List<Position> positions;

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }
}
