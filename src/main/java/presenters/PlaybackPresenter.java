/*
 * Only passes the API to the base presenter and adds no calls of its own.
 */
package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * The event map attaches and stops it; nothing else calls it yet.
 */
public class PlaybackPresenter extends BasePresenter<BaseView> {
    public PlaybackPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
