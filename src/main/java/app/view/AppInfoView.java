/*
 * View contract for app info and for server and useful-link results: info display and the create
 * and update callbacks are required, while link lists, server messages, server errors and the
 * loading flag default to no-ops.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.AppInfo;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyUsefulLinks;

import java.util.List;

public interface AppInfoView extends BaseView {
    void showAppInfo(AppInfo appInfo);

    default void showLinks(List links) {
    }

    void showServerCreated(Server server);

    void showServerUpdated(Server server);

    void showUsefulLinkCreated(ThirdPartyUsefulLinks link);

    void showUsefulLinkUpdated(ThirdPartyUsefulLinks link);

    default void showServerMessage(String message) {
    }

    default void showServerError(String error) {
    }

    default void setAppInfoLoading(boolean isLoading) {
    }
}
