package presenters;

import com.beltadex.android.gpstracker.mvp.model.Notification;

import java.util.List;

import api.DeviceApi;
import retrofit2.Response;

/**
 * Saves and deletes the notification set, and loads the notification types (showNotifications).
 * The notification list's showNotificationDeleted appends a row and its showNotificationCreated
 * removes the row with the same id, so a created notification goes to the first and a deleted one
 * to the second; an updated one goes to showNotificationUpdated.
 */
public class NotificationPresenter extends presenter.NotificationPresenter {
    private Notification notification;

    public NotificationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void createNotification() {
        request(deviceApi.createNotification(notification), (Notification created) -> view.showNotificationDeleted(created));
    }

    public void updateNotification() {
        request(deviceApi.updateNotification(notification), (Notification updated) -> view.showNotificationUpdated(updated));
    }

    public void deleteNotification() {
        Notification deleted = notification;
        request(deviceApi.deleteNotification(deleted), (Response response) -> view.showNotificationCreated(deleted));
    }

    public void loadNotificationTypes() {
        request(deviceApi.getNotificationTypes(), (List types) -> view.showNotifications(types));
    }
}
