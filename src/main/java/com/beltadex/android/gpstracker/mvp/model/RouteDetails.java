/*
 * Read-only holder for the three lists of a route answer; each getter returns null unless that
 * list was filled, and PlayBackHistoryData checks this before using it.
 */
package com.beltadex.android.gpstracker.mvp.model;

import java.util.List;

/**
 * The answer of reports/routeWithStops: a device's positions in the range, its stops and its
 * events.
 */
public class RouteDetails {

    private List<Position> positions;
    private List<StopReport> stops;
    private List<Event> events;

    public List<Position> getPositions() {
        return positions;
    }

    public List<StopReport> getStops() {
        return stops;
    }

    public List<Event> getEvents() {
        return events;
    }
}
