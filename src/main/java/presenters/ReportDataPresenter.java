/*
 * Makes a single call: the user's devices are fetched with the remaining arguments left false or
 * null, and the list goes to the view.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

import api.DeviceApi;
import views.ProgressView;

/**
 * The devices a report may cover: the user's devices (GET devices?userId), answered in
 * onDevicesLoaded.
 */
public class ReportDataPresenter extends BasePresenter<ProgressView> {
    public ReportDataPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadDevices(User user) {
        request(deviceApi.getDevices(false, user.getId(), null, null, null, null), (List devices) -> view.onDevicesLoaded(devices));
    }
}
