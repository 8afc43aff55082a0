/*
 * Permission view contract with only no-op defaults, for created and updated results, errors, and
 * loaded, linked and unlinked events. Loaded permissions arrive as a typed Set<Permission>, and
 * showPermissionError is separate from BaseView's showError.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Permission;

import java.util.Set;

public interface PermissionView extends BaseView {

    default void showPermissionCreated(Permission permission) {
    }

    default void showPermissionError(String error) {
    }

    default void showPermissionUpdated(Permission permission) {
    }

    default void onPermissionsLoaded(Set<Permission> permissions) {
    }

    default void onPermissionLinked(Permission permission) {
    }

    default void onPermissionUnlinked(Permission permission) {
    }
}
