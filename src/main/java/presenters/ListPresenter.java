/*
 * Loads the notification list for the user given to setUser. Loading is shown first and hidden
 * again on both the success and the error path, and then the list or the error is passed on.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

import api.DeviceApi;
import views.NotificationListView;

/**
 * The user's notifications (GET notifications?userId=) for the notification list.
 */
public class ListPresenter extends BasePresenter<NotificationListView> {
    private User user;

    public ListPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Calls stop before clearing the user. loadNotifications reads user.getId(), so setUser must
     * run again before the next load.
     */
    public void reset() {
        stop();
        user = null;
    }

    public void loadNotifications() {
        view.showLoading();
        request(deviceApi.getNotifications(user.getId(), 0, 0, false, false), (List notifications) -> {
            view.hideLoading();
            view.onNotificationsLoaded(notifications);
        }, error -> {
            view.hideLoading();
            showError(error);
        });
    }
}
