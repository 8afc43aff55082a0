/*
 * Holds one history session: the user, the device, the report settings and the last requested
 * range in server format. setUser and setReportsConfig should come first, because their values go
 * into the playback data and the request. requestRouteForGeofence reuses the device and range that
 * loadHistory stored, so it needs a loadHistory before it. splitBySpeedLimit, toLatLngs and
 * createArrowMarker read no fields.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.RouteDetails;
import com.beltadex.android.gpstracker.mvp.model.RouteForGeofence;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import api.DeviceApi;
import app.view.PlaybackView;
import org.joda.time.DateTime;

/**
 * The one-device map's history: loadHistory asks for the route with its stops and events (GET
 * reports/routeWithStops) and hands it as PlayBackHistoryData to showPlaybackHistory, after
 * setLoading(true) switches the map to playback (an empty route returns it to live). The route of
 * the same range can then be had for a geofence (GET reports/routeForGeofence, showGeofenceRoute).
 * The helpers split a path by the speed limit and build its points and arrows.
 */
public class HistoryPresenter extends BasePresenter<PlaybackView> {
    private Gson gson;
    private User user;
    private Device device;
    private boolean historyMode;
    private ReportsConfig reportsConfig;
    /**
     * The range of the last loadHistory, already in server format. It is null until then.
     */
    private String from;
    private String to;

    public HistoryPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    public void setReportsConfig(ReportsConfig reportsConfig) {
        this.reportsConfig = reportsConfig;
    }

    public void loadHistory(Device device, DateTime from, DateTime to) {
        // The argument replaces the stored device, so a later requestRouteForGeofence asks about
        // this device.
        this.device = device;
        this.from = DateConverter.toServerFormat(from);
        this.to = DateConverter.toServerFormat(to);
        // Only the reply branch here calls hideProgress. A failed request goes to the shared
        // showError.
        view.showProgress();
        request(deviceApi.getRouteWithStops(device.getId(), this.from, this.to, reportsConfig), (RouteDetails details) -> {
            view.hideProgress();
            PlayBackHistoryData data = new PlayBackHistoryData(details, user, device);
            // An empty route shows a message and the empty playback instead of switching the map
            // to playback.
            if (data.getListSize() == 0) {
                view.showMessage("History", "No data found for the selected range.");
                view.showEmptyPlayback();
            } else {
                view.setLoading(true);
                view.showPlaybackHistory(data);
            }
        });
    }

    public void requestRouteForGeofence() {
        // Uses the device and range stored by the last loadHistory. Before any loadHistory, from
        // and to are null.
        request(deviceApi.getDeviceHistory(device.getId(), from, to), (RouteForGeofence route) -> view.showGeofenceRoute(route));
    }

    public void cancel() {
        // Cancels every call in flight, including a pending history or geofence route, while the
        // view stays attached.
        stop();
    }

    /**
     * Consecutive runs of positions at or under the limit and over it; each run after the first
     * starts with the last position of the one before, so the drawn path has no gaps. A zero limit
     * gives one run of all positions.
     */
    public List<PositionsWithTheirSpeed> splitBySpeedLimit(List positions, double speedLimit) {
        // With a limit of 60 and speeds 10, 20, 80, 90, 30, the runs are [10, 20] within, [20, 80,
        // 90] over and [90, 30] within. Each shared position belongs to two runs, and a run's flag
        // comes from the positions after that shared point.
        List<PositionsWithTheirSpeed> runs = new ArrayList<>();
        List<Position> run = new ArrayList<>();
        // Null until the first position, so an empty list gives no runs at all.
        Boolean within = null;
        for (Position position : (List<Position>) positions) {
            // A speed exactly at the limit counts as within, and a zero limit makes every position
            // within.
            boolean ok = speedLimit == 0d || position.getSpeed() <= speedLimit;
            if (within != null && ok != within) {
                runs.add(new PositionsWithTheirSpeed(run, within));
                // run is never empty here, because within is set only after a position has been
                // added.
                Position last = run.get(run.size() - 1);
                run = new ArrayList<>();
                run.add(last);
            }
            within = ok;
            run.add(position);
        }
        if (within != null) {
            runs.add(new PositionsWithTheirSpeed(run, within));
        }
        return runs;
    }

    public LatLng[] toLatLngs(List positions) {
        // The points keep the order of the positions, and an empty list gives an empty array.
        LatLng[] points = new LatLng[positions.size()];
        for (int i = 0; i < points.length; i++) {
            Position position = (Position) positions.get(i);
            points[i] = new LatLng(position.getLatitude(), position.getLongitude());
        }
        return points;
    }

    /** An arrow at the position, turned to its course, titled with its speed, shown as the template says. */
    public static MarkerOptions createArrowMarker(BitmapDescriptor icon, Position position, MarkerOptions template, User user) {
        // Only visibility is taken from the template. The icon, the course as rotation and the
        // formatted speed as title come from the arguments.
        return new MarkerOptions()
                .position(new LatLng(position.getLatitude(), position.getLongitude()))
                .icon(icon)
                .visible(template.isVisible())
                .rotation((float) position.getCourse())
                .title(DateFormatter.formatSpeed(user, position, false));
    }
}
