/*
 * Extends DevicePresenter, so it keeps the stored user and device, and adds position loading.
 * Every request ends in ProgressView.onPositionsLoaded with a list, so the attached view must be a
 * ProgressView.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.Position;

import java.util.Collections;
import java.util.List;

import api.DeviceApi;
import views.ProgressView;

/**
 * Named as a field type by injectors. The status-wise device list hands its position presenter to
 * the device menu as the device presenter (parking mode), so it is one. The device charts ask it for
 * a device's positions over a span and the reports screen for positions by id (GET positions,
 * onPositionsLoaded); the device check for its last position (GET devices/{id}/deviceLastPosition,
 * onPositionsLoaded with it, or with none).
 */
public class PositionPresenter extends DevicePresenter {
    public PositionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadLastPosition(long deviceId) {
        // The error callback turns any failure into an empty list, so the view always gets
        // onPositionsLoaded: one position on success, none on failure.
        request(deviceApi.getDeviceLastPosition(deviceId, 0, true),
                (Position position) -> ((ProgressView) view).onPositionsLoaded(Collections.singletonList(position)),
                error -> ((ProgressView) view).onPositionsLoaded(Collections.emptyList()));
    }

    public void loadPositions(long deviceId, String from, String to) {
        // Null ids ask for all of the device's positions in the span.
        loadPositions(deviceId, null, from, to);
    }

    /** The device's positions with these ids (null: any) in the span (null ends: open). */
    public void loadPositions(long deviceId, List<Long> positionIds, String from, String to) {
        request(deviceApi.getPositions(deviceId, positionIds, from, to), (List positions) -> ((ProgressView) view).onPositionsLoaded(positions));
    }
}
