package app.view;

import com.beltadex.android.gpstracker.mvp.model.AppInfo;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.ThirdPartyUsefulLinks;

import java.util.List;

/**
 * App info screen. Servers and useful links each get created and updated callbacks.
 */
public interface AppInfoView extends BaseView {
    void showAppInfo(AppInfo appInfo);

    void showLinks(List links);

    void showServerCreated(Server server);

    void showServerUpdated(Server server);

    void showUsefulLinkCreated(ThirdPartyUsefulLinks link);

    void showUsefulLinkUpdated(ThirdPartyUsefulLinks link);

    /**
     * Server messages and errors come as plain strings, apart from the inherited showError.
     */
    void showServerMessage(String message);

    void showServerError(String error);

    /**
     * Toggles this screen's loading state, apart from the inherited progress callbacks.
     */
    void setAppInfoLoading(boolean isLoading);
}
