package app.view;

import com.beltadex.android.gpstracker.mvp.model.Permission;

public interface PermissionView extends BaseView {

    void showPermissionCreated(Permission permission);

    /**
     * Permission failures have their own callback besides the inherited showError.
     */
    void showPermissionError(String error);

    void showPermissionUpdated(Permission permission);
}
