/*
 * Holds one run's list exactly as given, without copying it, together with a single flag that
 * applies to the whole run.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

/**
 * A run of consecutive positions that are all within, or all over, the speed limit.
 */
public class PositionsWithTheirSpeed {

    private final List<Position> positions;
    private final boolean withinSpeedLimit;

    /**
     * The list is stored as passed, so later changes to it show through getPositions.
     */
    public PositionsWithTheirSpeed(List<Position> positions, boolean withinSpeedLimit) {
        this.positions = positions;
        this.withinSpeedLimit = withinSpeedLimit;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public boolean isWithinSpeedLimit() {
        return withinSpeedLimit;
    }
}
