/*
 * Three abstract callbacks: the manager as a User, the device count as a long, and the deleted
 * User.
 */
package views;

import com.beltadex.android.gpstracker.mvp.model.User;

import app.view.BaseView;

/**
 * The user details screen: the user's manager and device count, and the user deleted.
 */
public interface UserDetailsView extends BaseView {
    void showManager(User manager);

    void showDevicesCount(long count);

    void showUserDeleted(User user);
}
