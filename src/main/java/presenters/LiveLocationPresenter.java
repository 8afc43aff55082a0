/*
 * Adds nothing to the command presenter it extends and only passes the API up to it.
 */
package presenters;

import api.DeviceApi;

/**
 * The status-wise device list's live location presenter; the device menu uses it to load a
 * device's commands, so it is a command presenter.
 */
public class LiveLocationPresenter extends presenter.CommandPresenter {
    public LiveLocationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
