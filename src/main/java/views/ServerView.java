/*
 * Two abstract callbacks, both given a Server: one after loading the settings and one after saving
 * them.
 */
package views;

import com.beltadex.android.gpstracker.mvp.model.Server;

/** The server settings screen: the settings as loaded, and as saved. */
public interface ServerView extends app.view.BaseView {
    void showServer(Server server);

    void showServerUpdated(Server server);
}
