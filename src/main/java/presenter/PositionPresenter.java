package presenter;

import java.util.List;

import api.DeviceApi;
import views.ProgressView;

/**
 * Named as a field type by injectors. The status-wise device list hands its position presenter to
 * the device menu as the device presenter (parking mode), so it is one. The device charts ask it for
 * a device's positions over a span (GET positions, onPositionsLoaded).
 */
public class PositionPresenter extends DevicePresenter {
    public PositionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadPositions(long deviceId, String from, String to) {
        request(deviceApi.getPositions(deviceId, null, from, to), (List positions) -> ((ProgressView) view).onPositionsLoaded(positions));
    }
}
