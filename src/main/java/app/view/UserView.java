/*
 * View contract for a loaded user profile, a saved confirmation and an empty-user state.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.User;

public interface UserView extends BaseView {
    void showUserProfile(User user);
    void showUserSaved();
    void showUserEmpty();
}
