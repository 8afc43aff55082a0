package presenters;

import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListDto;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListResponse;

import api.DeviceApi;
import app.view.UserVendorView;

/**
 * Sets the third-party API expiry of the listed devices (PUT
 * users/setThirdPartyAPIExpiryToSpecificDevicesAtOnce), with the progress dialog open meanwhile.
 */
public class ThirdPartyExpiryPresenter extends BasePresenter<UserVendorView> {
    public ThirdPartyExpiryPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void updateThirdPartyExpiry(ThirdPartyExpiryViaImeiListDto data) {
        view.showProgress();
        request(deviceApi.setThirdPartyApiExpiryForDevices(data), (ThirdPartyExpiryViaImeiListResponse response) -> {
            view.onRetry();
            view.onMessageShown("Third Party API Expiry", "Updated for " + data.getUniqueIds().size() + " device(s).");
        }, error -> {
            view.onRetry();
            view.onError("Error", messageOf(error));
        });
    }
}
