package app.view;

import com.beltadex.android.gpstracker.mvp.model.Permission;

import java.util.Set;

public interface PermissionView extends BaseView {

    void showPermissionCreated(Permission permission);

    /**
     * Permission failures have their own callback besides the inherited showError.
     */
    default void showPermissionError(String error) {
    }

    void showPermissionUpdated(Permission permission);

    default void onPermissionsLoaded(Set<Permission> permissions) {
    }

    default void onPermissionLinked(Permission permission) {
    }

    default void onPermissionUnlinked(Permission permission) {
    }
}
