/*
 * User and vendor account view contract. Ten required callbacks cover showing, updating, creating
 * and deleting a user, showing and updating a vendor account, vendor errors, a raw Set, a vendor
 * id and public details; the logout, error, message and retry callbacks default to no-ops.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;

import java.util.Set;

public interface UserVendorView extends BaseView {
    void showUser(User user);

    void showUserUpdate(User user);

    void showUserDeleted(User user);

    void showVendorAccount(VendorAccount account);

    void showVendorAccountUpdate(VendorAccount account);

    void showVendorError(String message);

    void showSet(Set set);

    void showUserCreated(User user);

    /**
     * The vendor id is a primitive long, so a caller cannot pass null here.
     */
    void showVendorId(long vendorId);

    void showVendorPublicDetails(VendorPublicDetails details);

    default void onLoggedOut() {
    }

    default void onError(String title, String message) {
    }

    default void onMessageShown(String title, String message) {
    }

    /** Closes the progress dialog. */
    default void onRetry() {
    }
}
