/*
 * Adds loadCommands to the inherited command sending: it requests the given device's commands by
 * its id and routes the list by view type.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.Device;

import java.util.List;

import api.DeviceApi;
import app.view.CommandView;
import views.CommandsView;
import views.ProgressView;

/**
 * The commands of one device (GET commands?deviceId=), for the screen's command sheet. A command
 * presenter can also send the picked command (it is a CommandSendPresenter).
 */
public class CommandPresenter extends CommandSendPresenter {
    public CommandPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadCommands(Device device) {
        request(deviceApi.getCommands(0, device.getId(), 0, false, false), (List commands) -> {
            // Checked in this order, so a view that is both CommandsView and CommandView gets only
            // the first; any other view must be a ProgressView or the cast throws.
            if (view instanceof CommandsView) {
                ((CommandsView) view).showCommands(commands);
            } else if (view instanceof CommandView) {
                ((CommandView) view).showCommands(commands);
            } else {
                ((ProgressView) view).onDevicesForBilling(commands);
            }
        });
    }
}
