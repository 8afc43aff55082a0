/*
 * View contract that reports a token update with its User and update data; the data-loaded and
 * logout callbacks default to no-ops.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.FcmTokenUpdateData;
import com.beltadex.android.gpstracker.mvp.model.User;

public interface FcmTokenView extends BaseView {

    void showFcmTokenUpdated(User user, FcmTokenUpdateData data);

    default void onDataLoaded() {
    }

    default void onLogout() {
    }
}
