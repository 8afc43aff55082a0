/*
 * Adds to the inherited command presenter a load whose request and callback both follow fetchAll,
 * and fetchCommands as another name for the inherited loadCommands. setDevice must come before
 * load while fetchAll is off.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;

import java.util.List;

import api.DeviceApi;
import views.CommandView;

/**
 * Commands for the device screens: load gives all the user's commands (setFetchAll(true),
 * onAllCommandsLoaded) or the device's own (onCommandsLoaded); fetchCommands gives the device's
 * commands to the map's command sheet.
 */
public class CommandPresenter extends presenter.CommandPresenter {
    private Device device;
    private boolean fetchAll;

    public CommandPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }

    public void load() {
        // 0 goes in place of the device id when fetchAll is on. With it off, an unset device makes
        // getId throw before any request. The flag is read again on reply to choose the callback.
        request(deviceApi.getCommands(0, fetchAll ? 0 : device.getId(), 0, false, false), (List commands) -> {
            if (fetchAll) {
                ((CommandView) view).onAllCommandsLoaded(commands);
            } else {
                ((CommandView) view).onCommandsLoaded(commands);
            }
        });
    }

    /**
     * The argument goes straight to loadCommands, and the device set with setDevice plays no part
     * here.
     */
    public void fetchCommands(Device device) {
        loadCommands(device);
    }
}
