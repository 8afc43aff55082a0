/*
 * Maps the four positional user actions of callbacks.UserActionHandler onto named click methods,
 * all empty by default, so an implementor overrides only the ones it needs. Each named method
 * takes Object, so an override that needs the User must cast it back.
 */
package listeners;

import com.beltadex.android.gpstracker.mvp.model.User;

/**
 * Row actions by meaning, for the screens that list rows with buttons. A user row offers edit,
 * send credentials, devices and dashboard (its four buttons in order); a device row offers edit,
 * users, ignore and ignore events. A screen overrides the actions its rows offer; the rest do
 * nothing.
 */
public interface UserActionHandler extends callbacks.UserActionHandler {
    default void onEditClicked(Object item) {
    }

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

    /**
     * The order of these four mappings fixes which button triggers which named action.
     */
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
