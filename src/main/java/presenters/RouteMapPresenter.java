/*
 * Tracks one device on a Google map. setMap, setUser, setDevice and setLiveTracking fill fields
 * first; setDeviceId then starts a poll whose positions move the inherited marker and update the
 * view. Any earlier poll is stopped before a new one starts, so only one runs at a time.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.concurrent.TimeUnit;

import api.DeviceApi;
import io.reactivex.Observable;

/**
 * Live tracking of one device on its map: with live tracking on, setting the device id starts
 * asking for the device's last position (GET devices/{id}/deviceLastPosition) now and every 10 s;
 * each one moves the marker and goes to showPosition with how long ago it was fixed. stopTracking
 * ends it.
 */
public class RouteMapPresenter extends BaseMapPresenter {
    private User user;
    private Device device;
    private boolean liveTracking;

    public RouteMapPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setLiveTracking(boolean liveTracking) {
        this.liveTracking = liveTracking;
    }

    public void setDeviceId(long deviceId) {
        // Stopping first ends a poll for a previous device. With live tracking off, the call only
        // stops.
        stop();
        // The first interval tick comes at once and then every 10 s. concatMap waits for each call
        // to end before starting the next, so requests never overlap.
        if (liveTracking) {
            // The client hands its arguments on in order: device id, time, first fetch.
            request(Observable.interval(0, 10, TimeUnit.SECONDS).concatMap(tick -> deviceApi.getDeviceLastPosition(deviceId, 0, true)),
                    (Position position) -> showLivePosition(position));
        }
    }

    public void stopTracking() {
        // Clearing the flag keeps a later setDeviceId from starting the poll again.
        liveTracking = false;
        stop();
    }

    /**
     * Takes the vehicle marker and all a playback drew (its start, end, stop, event and arrow
     * markers, and with them its path) off the map.
     */
    public void clearMarkers() {
        // The marker field is cleared first, because map.clear would remove the marker from the
        // map but leave the field pointing at it.
        clearPlaybackMarker();
        if (map != null) {
            map.clear();
        }
    }

    public void clearPlaybackMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    private void showLivePosition(Position position) {
        // device must be set before the first position arrives, because its name labels the
        // marker.
        moveMarker(user, device.getName(), new MarkerOptions(), null, new LatLng(position.getLatitude(), position.getLongitude()), 1000, true);
        // A position without getFixTime counts as taken now. For example, a position taken 30000
        // ms ago passes 30000 to formatDuration, and the text ends in ago.
        long fixTime = position.getFixTime() == null ? System.currentTimeMillis() : position.getFixTime().getMillis();
        view.showPosition(DateFormatter.formatDuration(System.currentTimeMillis() - fixTime) + " ago", position, false);
    }
}
