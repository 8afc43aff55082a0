/*
 * Playback screen contract with only no-op defaults, for raw point lists, a geofence route, an
 * empty state, history data and a loading flag. Show and on pairs exist for history and for the
 * geofence route; they are independent, so overriding one does not cover the other.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.beltadex.android.gpstracker.mvp.model.RouteForGeofence;

import java.util.List;

public interface PlaybackView extends BaseView {
    default void showPlaybackPoints(List points) {
    }

    default void showGeofenceRoute(RouteForGeofence route) {
    }

    default void showEmptyPlayback() {
    }

    default void showPlaybackHistory(PlayBackHistoryData playBackHistoryData) {
    }

    default void setLoading(boolean isLoading) {
    }

    default void onPlaybackHistory(PlayBackHistoryData playBackHistoryData) {
    }

    default void onRouteForGeofence(RouteForGeofence route) {
    }
}
