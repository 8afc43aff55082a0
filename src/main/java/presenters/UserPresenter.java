/*
 * Gathers the signed-in user's calls behind one view typed Object, so each callback casts it to
 * the interface it needs: ProgressView, UserView, CalendarView, BaseView or FcmTokenView.
 * loadUserConfig stores the user that updateFcmToken later hands to its own FcmTokenPresenter, so
 * it must run first. That inner presenter is created along with this one, attached on each token
 * update and detached together with it.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.PointsRequest;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import api.DeviceApi;
import app.view.BaseView;
import app.view.FcmTokenView;
import app.view.UserView;
import io.reactivex.Observable;
import presenter.FcmTokenPresenter;
import io.reactivex.ObservableSource;
import views.CalendarView;
import views.ProgressView;

/**
 * The signed-in user's calls on the dashboard: the user's config (the device models with their
 * ports, GET server/supportedPorts, for onModelsLoaded) and the push token (sent through
 * FcmTokenPresenter for the user last configured). The user search (PUT android/searchUser) is a
 * stream the search screen composes. A user is saved (created or updated), given points, and its
 * calendars listed for the user screens.
 */
public class UserPresenter extends BasePresenter<Object> {
    private final FcmTokenPresenter fcmTokenPresenter;
    private User user;

    public UserPresenter(DeviceApi deviceApi) {
        super(deviceApi);
        fcmTokenPresenter = new FcmTokenPresenter(deviceApi);
    }

    public void loadUserConfig(User user) {
        // The stored user is what updateFcmToken passes on; it is null until this call.
        this.user = user;
        request(deviceApi.getSupportedPorts(), (List models) -> ((ProgressView) view).onModelsLoaded(models));
    }

    public void updateFcmToken(Gson gson, FcmTokenData fcmTokenData, String token, AppStates appStates) {
        // attachView runs on every update so the inner presenter always has this presenter's
        // current view.
        fcmTokenPresenter.attachView((FcmTokenView) view);
        fcmTokenPresenter.setUser(user);
        fcmTokenPresenter.updateFcmToken(gson, fcmTokenData, token, appStates);
    }

    /**
     * Runs on io and answers on the main thread, where the screen shows the users. A failed search
     * is shown and answers nothing, so the screen's search stream goes on.
     */
    public ObservableSource<List<User>> searchUsers(SearchQuery query) {
        return searchStream(deviceApi.searchUsers(query));
    }

    /** Creates the user (POST users) when it has no id yet, else updates it (PUT users/{id}). */
    public void saveUser(User user) {
        ((BaseView) view).showProgress();
        // After progress is hidden, the view hears the returned user twice: once as the profile
        // and once as the saved notice.
        request(user.getId() == 0 ? deviceApi.createUser(user) : deviceApi.updateUser(user), (User saved) -> {
            ((BaseView) view).hideProgress();
            ((UserView) view).showUserProfile(saved);
            ((UserView) view).showUserSaved();
        });
    }

    /** Sends the points changes one after another (PUT users/updateUserPointsV2); the user as last returned is shown. */
    public void updateUserPoints(List<PointsRequest> changes) {
        List<Observable<User>> calls = new ArrayList<>();
        for (PointsRequest change : changes) {
            calls.add(deviceApi.updateUserPoints(change));
        }
        // With an empty list, lastElement completes without a value, so nothing is shown. For
        // example, three changes make three calls but only one showUserProfile.
        request(Observable.concat(calls).lastElement().toObservable(), (User updated) -> ((UserView) view).showUserProfile(updated));
    }

    /** The calendars of the user (GET calendars?userId=). */
    public void loadCalendars(long userId) {
        request(deviceApi.getCalendars(false, userId), (List calendars) -> ((CalendarView) view).onCalendarsLoaded(calendars));
    }

    public void unsubscribe() {
        stop();
    }

    @Override
    public void detachView() {
        // The token presenter shares this presenter's view, so it is detached along with it.
        fcmTokenPresenter.detachView();
        super.detachView();
    }
}
