/*
 * Sends one batch of IMEIs with an expiry and turns the answer into a single message.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListDto;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyExpiryViaImeiListResponse;

import api.DeviceApi;
import app.view.UserVendorView;

/**
 * Sets the third-party API expiry of the listed devices (PUT
 * users/setThirdPartyAPIExpiryToSpecificDevicesAtOnce), with the progress dialog open meanwhile;
 * the message tells how many were updated and which IMEIs matched no device.
 */
public class ThirdPartyExpiryPresenter extends BasePresenter<UserVendorView> {
    public ThirdPartyExpiryPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void updateThirdPartyExpiry(ThirdPartyExpiryViaImeiListDto data) {
        view.showProgress();
        request(deviceApi.setThirdPartyApiExpiryForDevices(data), (ThirdPartyExpiryViaImeiListResponse response) -> {
            // Both callbacks call onRetry before their message, so the view gets the same call
            // whether the update worked or failed.
            view.onRetry();
            // An empty not-found list adds nothing. For example, 3 updated with A and B not found
            // gives "Updated for 3 device(s)." followed by a second line "Not found: A, B".
            String notFound = response.getNotFound().isEmpty() ? "" : "\nNot found: " + String.join(", ", response.getNotFound());
            view.onMessageShown("Third Party API Expiry", "Updated for " + response.getUpdated().size() + " device(s)." + notFound);
        }, error -> {
            view.onRetry();
            view.onError("Error", messageOf(error));
        });
    }
}
