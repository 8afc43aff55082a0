/*
 * Immutable pair of route positions and a geofence name; the list is kept as given rather than
 * copied, so later changes the caller makes to it show through.
 */
package com.beltadex.android.gpstracker.mvp.model.utils;

import com.beltadex.android.gpstracker.mvp.model.Position;
import java.util.List;

/**
 * Route positions handed to geofence creation, with the name to give the geofence.
 */
public class GeofenceFromRouteData {

    private final List<Position> positions;
    private final String name;

    public GeofenceFromRouteData(List<Position> positions, String name) {
        this.positions = positions;
        this.name = name;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public String getName() {
        return name;
    }
}
