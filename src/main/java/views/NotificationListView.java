/*
 * Notification-list callbacks, all empty defaults on top of ErrorView. They cover loading toggles,
 * a titled progress message, four list deliveries and an empty signal that carries no list.
 */
package views;

import java.util.List;

/**
 * The notification list: the user's notifications, and the progress around loading them.
 */
public interface NotificationListView extends ErrorView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showProgress(String title, String message) {
    }

    default void onNotificationsLoaded(List notifications) {
    }

    default void onNotificationsRefreshed(List notifications) {
    }

    default void onNotificationsFetched(List notifications) {
    }

    default void onNotificationsReceived(List notifications) {
    }

    default void onNotificationsEmpty() {
    }
}
