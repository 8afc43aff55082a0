/*
 * View contract requiring callbacks for a created, deleted or updated Notification and for the
 * full raw list; the cleared callback is optional and does nothing by default.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Notification;

import java.util.List;

public interface NotificationView extends BaseView {
    void showNotificationCreated(Notification notification);

    void showNotificationDeleted(Notification notification);

    void showNotificationUpdated(Notification notification);

    void showNotifications(List notifications);

    default void showNotificationsCleared() {
    }
}
