/*
 * Groups unrelated one-off requests, each with its own view callback. Each callback casts the view
 * to the interface that holds it. No state is kept between calls, and every failure goes to the
 * shared showError.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.AppInfo;
import com.beltadex.android.gpstracker.mvp.model.AppInfoRequest;
import com.beltadex.android.gpstracker.mvp.model.FcmSwitchData;
import com.beltadex.android.gpstracker.mvp.model.LogoutData;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyUsefulLinks;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import api.DeviceApi;
import app.view.AppInfoView;
import app.view.DeviceMapView;
import app.view.UserVendorView;
import retrofit2.Response;
import views.ProgressView;

/**
 * The dashboard's app-level calls: the server info (showServer), the support number (dialled
 * through onMessageReceived when asked for, else only stored), the app version check (showAppInfo),
 * the driving-licence and registration check links (showUsefulLinkCreated / Updated), the push
 * switch (onFcmDisabledChanged) and logout (onLoggedOut).
 */
public class FcmPresenter extends BasePresenter<AppInfoView> {
    public FcmPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadServerInfo() {
        // The cast happens on reply, so the attached view must also be a DeviceMapView.
        request(deviceApi.getServer(), (Server server) -> ((DeviceMapView) view).showServer(server));
    }

    public void fetchSupportDetails(long userId, boolean dial) {
        // With dial false, the number is stored through ReportsConfigStore and the view is not
        // told.
        request(deviceApi.getSupportNumber(userId), (String number) -> {
            if (dial) {
                ((ProgressView) view).onMessageReceived(number);
            } else {
                ReportsConfigStore.saveSupportDetails(number);
            }
        });
    }

    public void checkAppVersion(AppInfoRequest appInfoRequest) {
        request(deviceApi.getAppInfo(appInfoRequest), (AppInfo appInfo) -> view.showAppInfo(appInfo));
    }

    public void fetchDlValidationLinks() {
        // Both link loads make the same request and differ only in the callback that receives it,
        // so the caller picks the callback by choosing the method.
        request(deviceApi.getAllThirdPartyUsefulLinks(), (ThirdPartyUsefulLinks links) -> view.showUsefulLinkCreated(links));
    }

    public void fetchRcValidationLinks() {
        request(deviceApi.getAllThirdPartyUsefulLinks(), (ThirdPartyUsefulLinks links) -> view.showUsefulLinkUpdated(links));
    }

    public void setNotificationsEnabled(String token, boolean enabled) {
        FcmSwitchData data = new FcmSwitchData();
        data.setToken(token);
        // The request carries a disabled flag, the inverse of enabled: enabling sends disabled as
        // false.
        data.setDisabled(!enabled);
        // The view is told the new disabled state only after the server accepts the change.
        request(deviceApi.updateFcmSwitch(data), (Response response) -> ((ProgressView) view).onFcmDisabledChanged(!enabled));
    }

    public void logout(LogoutData logoutData) {
        // onLoggedOut runs only when a reply arrives, and the reply body is not read. A failed
        // logout reaches showError instead.
        request(deviceApi.logout(logoutData), (Response response) -> ((UserVendorView) view).onLoggedOut());
    }
}
