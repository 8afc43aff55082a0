/*
 * Sends one edited device to the server and passes the server's returned copy to the view. The
 * view must also be a DeviceView, although the presenter is typed for BaseView.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Device;

import api.DeviceApi;
import app.view.BaseView;
import app.view.DeviceView;

/**
 * Saves a device whose attributes were edited (PUT devices/{id}), answered through onDeviceUpdated.
 */
public class AttributeCollectionPresenter extends BasePresenter<BaseView> {
    public AttributeCollectionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void saveDevice(Device device) {
        // The view is cast only when the reply arrives, and the device the server returned is
        // passed on rather than the argument.
        request(deviceApi.updateDevice(device), (Device updated) -> ((DeviceView) view).onDeviceUpdated(updated));
    }
}
