package presenters;

import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.List;

import api.DeviceApi;
import app.view.FcmTokenView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import presenter.FcmTokenPresenter;
import vb.i_2;
import vb.j_2;
import views.ProgressView;

/**
 * The signed-in user's calls on the dashboard: the user's config (the device models with their
 * ports, GET server/supportedPorts, for onModelsLoaded) and the push token (sent through
 * FcmTokenPresenter for the user last configured). The user search (PUT android/searchUser) is a
 * stream the search screen composes.
 */
public class UserPresenter extends BasePresenter<Object> {
    private final FcmTokenPresenter fcmTokenPresenter;
    private User user;

    public UserPresenter(DeviceApi deviceApi) {
        super(deviceApi);
        fcmTokenPresenter = new FcmTokenPresenter(deviceApi);
    }

    public void loadUserConfig(User user) {
        this.user = user;
        request(deviceApi.getSupportedPorts(), (List models) -> ((ProgressView) view).onModelsLoaded(models));
    }

    public void updateFcmToken(Gson gson, FcmTokenData fcmTokenData, String token, AppStates appStates) {
        fcmTokenPresenter.attachView((FcmTokenView) view);
        fcmTokenPresenter.setUser(user);
        fcmTokenPresenter.updateFcmToken(gson, fcmTokenData, token, appStates);
    }

    /** Runs on io and answers on the main thread, where the screen shows the users. */
    @SuppressWarnings("unchecked")
    public j_2<List<User>> searchUsers(SearchQuery query) {
        return new i_2<>(deviceApi.searchUsers(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    public void unsubscribe() {
        stop();
    }

    @Override
    public void detachView() {
        fcmTokenPresenter.detachView();
        super.detachView();
    }
}
