package presenter;

import java.util.List;

import api.DeviceApi;
import views.ProgressView;

/**
 * Named as a field type by injectors. The status-wise device list hands its position presenter to
 * the device menu as the device presenter (parking mode), so it is one. The reports screen asks it
 * for positions by id (GET positions, onPositionsLoaded).
 */
public class PositionPresenter extends DevicePresenter {
    public PositionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadPositions(long deviceId, List<Long> positionIds) {
        request(deviceApi.getPositions(deviceId, positionIds, null, null), (List positions) -> ((ProgressView) view).onPositionsLoaded(positions));
    }
}
