/*
 * updateFcmToken wraps the token in fresh FcmTokenData inside FcmTokenUpdateData and sends it for
 * the user stored by setUser. On success it saves the data locally and hands the view both the
 * server's user and the data sent.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import api.DeviceApi;
import app.view.FcmTokenView;
import presenters.BasePresenter;

/**
 * Sends the device's push token to the server for the user (PUT users/{id}/updateFcmTokenV2),
 * disabled when the app states say push is off. On success the token data is stored and the view
 * gets the server's user with the data sent.
 */
public class FcmTokenPresenter extends BasePresenter<FcmTokenView> {
    private User user;

    public FcmTokenPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void updateFcmToken(Gson gson, FcmTokenData fcmTokenData, String token, AppStates appStates) {
        FcmTokenData data = new FcmTokenData();
        data.setToken(token);
        // True only when appStates is non-null and reports push disabled; a null appStates leaves
        // the token enabled.
        data.setDisabled(appStates != null && appStates.isFcmDisabled());
        FcmTokenUpdateData updateData = new FcmTokenUpdateData();
        updateData.setFcmTokenData(data);
        request(deviceApi.updateFcmToken(user, updateData), (User updated) -> {
            // Saved only in the success callback, so a failed update leaves the stored token data
            // unchanged.
            ReportsConfigStore.saveFcmTokenData(data);
            view.showFcmTokenUpdated(updated, updateData);
        });
    }
}
