/*
 * Acts on one notification held in a field. setNotification must come first, and then create,
 * update or delete sends it; loadNotificationTypes needs no state. Every callback casts the view
 * to NotificationView.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Notification;

import java.util.List;

import api.DeviceApi;
import app.view.NotificationView;
import retrofit2.Response;

/**
 * Saves and deletes the notification set, and loads the notification types (showNotifications).
 * Each result goes to its callback: showNotificationCreated, showNotificationUpdated,
 * showNotificationDeleted.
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
        request(deviceApi.createNotification(notification), (Notification created) -> ((NotificationView) view).showNotificationCreated(created));
    }

    public void updateNotification() {
        request(deviceApi.updateNotification(notification), (Notification updated) -> ((NotificationView) view).showNotificationUpdated(updated));
    }

    public void deleteNotification() {
        // The notification is copied to a local before the call, so the deleted callback reports
        // the one that was sent even if setNotification changes the field while the request runs.
        Notification deleted = notification;
        request(deviceApi.deleteNotification(deleted), (Response response) -> ((NotificationView) view).showNotificationDeleted(deleted));
    }

    public void loadNotificationTypes() {
        request(deviceApi.getNotificationTypes(), (List types) -> ((NotificationView) view).showNotifications(types));
    }
}
