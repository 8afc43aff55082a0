/*
 * Builds everything a map playback needs in one pass of the constructor. It copies and sorts the
 * positions, sums the distance of each step, then builds the start and end markers, the stop
 * markers and the event markers. All lists are filled once and the getters hand them out live.
 * Only firstHistoryMarkerOption changes later, through its setter. Event markers are kept twice:
 * once in a flat list, and once grouped under their label in the order each label first appeared.
 */
package com.beltadex.android.gpstracker.mvp.model;

import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.DistanceCalculator;
import com.beltadex.android.gpstracker.utils.EventTypeLabels;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A device's route for playback, built from the route details: the positions in time order, the
 * total distance, start and end markers, a marker per stop and per event (events grouped by their
 * label) and the user's distance unit. The distance of a step is the odometer difference
 * ("totalDistance" attribute, else straight line); with the device attribute "useSpacialDistance"
 * it is the straight line plus "dm" percent.
 */
public class PlayBackHistoryData {

    /**
     * Hues in degrees (0 to 360), as BitmapDescriptorFactory.defaultMarker takes them: green marks
     * the start, red the end, azure the stops and orange the events.
     */
    private static final float HUE_RED = 0f;
    private static final float HUE_ORANGE = 30f;
    private static final float HUE_GREEN = 120f;
    private static final float HUE_AZURE = 210f;

    private final List<Position> positions = new ArrayList<>();
    private final List<MarkerItem> stoppedMarkerItems = new ArrayList<>();
    private final List<EventMarkerItem> eventMarkerItems = new ArrayList<>();
    /**
     * A LinkedHashMap, so labels come out in the order their first event appeared; each list holds
     * the same item objects as eventMarkerItems.
     */
    private final Map<String, List<EventMarkerItem>> groupedEvents = new LinkedHashMap<>();
    /**
     * Null when the route has no positions; callers must check before reading the start or end
     * marker.
     */
    private final StartAndEndMarkerOptions startAndEndMarkerOptions;
    private final String distanceUnit;
    private final boolean useSpacialDistance;
    /**
     * The percent added to straight-line steps when useSpacialDistance is set; 0 when no device is
     * given.
     */
    private final double dm;
    /**
     * The sum of stepDistance over each consecutive pair of sorted positions; stays 0 with fewer
     * than two positions.
     */
    private double totalDistanceTravelled;
    /**
     * Never set by the constructor; null until setFirstHistoryMarkerOption is called.
     */
    private MarkerOptions firstHistoryMarkerOption;

    /**
     * details and device may both be null: null details give an empty route with no markers, and a
     * null device gives plain distances with dm at 0. The order of steps matters, because
     * distances, the start and end markers and the event lookup all rely on the sorted positions.
     */
    public PlayBackHistoryData(RouteDetails details, User user, Device device) {
        distanceUnit = DateFormatter.getDistanceUnit(user);
        useSpacialDistance = device != null && device.getBoolean("useSpacialDistance");
        dm = device == null ? 0d : device.getDouble("dm");

        if (details != null && details.getPositions() != null) {
            positions.addAll(details.getPositions());
            // Sorting by fix time puts the steps and the start and end in time order. A position
            // with no fix time gets key 0 and sorts first. List.sort is stable, so positions with
            // equal times keep the order they arrived in.
            positions.sort(Comparator.comparingLong(p -> p.getFixTime() == null ? 0L : p.getFixTime().getMillis()));
        }
        // Starts at 1 so each position is paired with the one before it; for example, three
        // positions give two steps, 0 to 1 and 1 to 2.
        for (int i = 1; i < positions.size(); i++) {
            totalDistanceTravelled += stepDistance(positions.get(i - 1), positions.get(i));
        }

        if (positions.isEmpty()) {
            startAndEndMarkerOptions = null;
        } else {
            Position start = positions.get(0);
            Position end = positions.get(positions.size() - 1);
            // With a single position, the start and end markers sit on the same point.
            startAndEndMarkerOptions = new StartAndEndMarkerOptions(
                    marker(start.getLatitude(), start.getLongitude(), "Start", positionSnippet(user, start), HUE_GREEN),
                    marker(end.getLatitude(), end.getLongitude(), "End", positionSnippet(user, end), HUE_RED));
        }

        if (details != null && details.getStops() != null) {
            for (StopReport stop : details.getStops()) {
                // The snippet is the address line, if any, then "start - end (duration)" formatted
                // for this user.
                String snippet = join(stop.getAddress(), DateFormatter.format(user, stop.getStartTime()) + " - "
                        + DateFormatter.format(user, stop.getEndTime()) + " (" + DateFormatter.formatDuration(stop.getDuration()) + ")");
                stoppedMarkerItems.add(new MarkerItem(marker(stop.getLatitude(), stop.getLongitude(), "Stop", snippet, HUE_AZURE),
                        new StopInfoWindowData()));
            }
        }

        if (details != null && details.getEvents() != null) {
            // Indexing by id lets each event find its position without a scan; if two positions
            // share an id, the later one in time order wins.
            Map<Long, Position> positionsById = new HashMap<>();
            for (Position position : positions) {
                positionsById.put(position.getId(), position);
            }
            for (Event event : details.getEvents()) {
                Position position = positionsById.get(event.getPositionId());
                // Events whose position is not in this route are left out of both the flat list
                // and the groups.
                if (position == null) {
                    continue;
                }
                String label = EventTypeLabels.getLabel(event.getType());
                String snippet = join(position.getAddress(), DateFormatter.format(user, event.getEventTime()));
                EventMarkerItem item = new EventMarkerItem(marker(position.getLatitude(), position.getLongitude(), label, snippet, HUE_ORANGE),
                        new EventInfoWindowData());
                eventMarkerItems.add(item);
                // Grouping is by the shown label, so event types that map to the same label share
                // one group.
                groupedEvents.computeIfAbsent(label, key -> new ArrayList<>()).add(item);
            }
        }
    }

    /** The distance in meters between two consecutive positions, as playback counts it. */
    private double stepDistance(Position from, Position to) {
        if (useSpacialDistance) {
            double distance = DistanceCalculator.between(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
            // Adds dm percent to the straight-line distance; for example, 1000 m with dm 5 gives
            // 1000 + 1000 * 5 / 100 = 1050 m.
            return distance + distance * dm / 100d;
        }
        return DateFormatter.distanceBetween(from, to, false);
    }

    /**
     * Builds a default pin in the given hue, with the title and snippet its info window shows.
     */
    private static MarkerOptions marker(double lat, double lon, String title, String snippet, float hue) {
        return new MarkerOptions()
                .position(new LatLng(lat, lon))
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.defaultMarker(hue));
    }

    private static String positionSnippet(User user, Position position) {
        return join(position.getAddress(), DateFormatter.format(user, position.getFixTime()));
    }

    /**
     * Puts the address on its own line above the text; for example, ("Main St", "10:00") gives
     * "Main St\n10:00", and a null or empty address leaves just the text.
     */
    private static String join(String address, String text) {
        return address == null || address.isEmpty() ? text : address + "\n" + text;
    }

    /**
     * Returns the live sorted list, not a copy, so changes made by callers also show in
     * getListSize.
     */
    public List<Position> getPositions() {
        return positions;
    }

    public int getListSize() {
        return positions.size();
    }

    /**
     * In the units stepDistance returns; getDistanceUnit names the user's display unit, and no
     * conversion happens here.
     */
    public double getTotalDistanceTravelled() {
        return totalDistanceTravelled;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public boolean isUseSpacialDistance() {
        return useSpacialDistance;
    }

    public double getDm() {
        return dm;
    }

    public StartAndEndMarkerOptions getStartAndEndMarkerOptions() {
        return startAndEndMarkerOptions;
    }

    public List<MarkerItem> getStoppedMarkerItems() {
        return stoppedMarkerItems;
    }

    public List<EventMarkerItem> getEventMarkerItems() {
        return eventMarkerItems;
    }

    public Map<String, List<EventMarkerItem>> getGroupedEvents() {
        return groupedEvents;
    }

    public MarkerOptions getFirstHistoryMarkerOption() {
        return firstHistoryMarkerOption;
    }

    public void setFirstHistoryMarkerOption(MarkerOptions firstHistoryMarkerOption) {
        this.firstHistoryMarkerOption = firstHistoryMarkerOption;
    }

    /** The markers of the route's first and last positions. */
    public static class StartAndEndMarkerOptions {

        private final MarkerOptions startMarkerOptions;
        private final MarkerOptions endMarkerOptions;

        public StartAndEndMarkerOptions(MarkerOptions startMarkerOptions, MarkerOptions endMarkerOptions) {
            this.startMarkerOptions = startMarkerOptions;
            this.endMarkerOptions = endMarkerOptions;
        }

        public MarkerOptions getStartMarkerOptions() {
            return startMarkerOptions;
        }

        public MarkerOptions getEndMarkerOptions() {
            return endMarkerOptions;
        }
    }
}
