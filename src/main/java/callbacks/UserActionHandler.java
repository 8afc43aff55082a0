/*
 * An implementer must supply all four methods; each receives the User of the row whose button was
 * pressed.
 */
package callbacks;

import com.beltadex.android.gpstracker.mvp.model.User;

/**
 * The four buttons of a user row, in their order on the row.
 */
public interface UserActionHandler {
    void onUserPrimaryAction(User user);

    void onUserSecondaryAction(User user);

    void onUserTertiaryAction(User user);

    void onUserQuaternaryAction(User user);
}
