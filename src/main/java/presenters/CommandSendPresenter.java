/*
 * Exposes the inherited sendCommand under the name send and adds no state or checks of its own.
 */
package presenters;

import api.DeviceApi;

/**
 * The one-device map's command sender: send is sendCommand.
 */
public class CommandSendPresenter extends presenter.CommandSendPresenter {
    public CommandSendPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void send() {
        sendCommand();
    }
}
