package listeners;

import com.beltadex.android.gpstracker.mvp.model.User;

/**
 * Row actions of the user and device lists, under the names the screens give them. A user row's
 * four buttons are edit, send credentials, devices and dashboard; a screen overrides the actions
 * its rows offer.
 */
public interface UserActionHandler extends callbacks.UserActionHandler {
    void onEditClicked(Object item);

    default void onSendCredentialsClicked(Object item) {
    }

    default void onDevicesClicked(Object item) {
    }

    default void onDashboardClicked(Object item) {
    }

    default void onUsersClicked(Object item) {
    }

    default void onIgnoreClicked(Object item) {
    }

    default void onIgnoreEventClicked(Object item) {
    }

    @Override
    default void onUserPrimaryAction(User user) {
        onEditClicked(user);
    }

    @Override
    default void onUserSecondaryAction(User user) {
        onSendCredentialsClicked(user);
    }

    @Override
    default void onUserTertiaryAction(User user) {
        onDevicesClicked(user);
    }

    @Override
    default void onUserQuaternaryAction(User user) {
        onDashboardClicked(user);
    }
}
