package presenters;

import com.beltadex.android.gpstracker.mvp.model.Notification;

import java.util.List;

import api.DeviceApi;
import retrofit2.Response;

/**
 * Saves and deletes the notification set, and loads the notification types (showNotifications).
 * Each result goes to its callback: showNotificationCreated, showNotificationUpdated,
 * showNotificationDeleted. A test notification is answered with a message.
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
        request(deviceApi.createNotification(notification), (Notification created) -> view.showNotificationCreated(created));
    }

    public void updateNotification() {
        request(deviceApi.updateNotification(notification), (Notification updated) -> view.showNotificationUpdated(updated));
    }

    public void deleteNotification() {
        Notification deleted = notification;
        request(deviceApi.deleteNotification(deleted), (Response response) -> view.showNotificationDeleted(deleted));
    }

    public void sendTestNotification(String notificator, long userId) {
        request(deviceApi.sendTestNotification(notificator, userId),
                (Response response) -> view.showMessage("Test Notification", "Sent through " + notificator + "."));
    }

    public void loadNotificationTypes() {
        request(deviceApi.getNotificationTypes(), (List types) -> view.showNotifications(types));
    }
}
