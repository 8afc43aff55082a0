/*
 * Fetches the server settings and sends edited ones back, with each returned Server going to its
 * own view callback; nothing is stored in between.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.Server;

import api.DeviceApi;
import views.ServerView;

/** The server's settings: GET server (showServer) and PUT server (showServerUpdated). */
public class ServerPresenter extends BasePresenter<ServerView> {
    public ServerPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadServer() {
        request(deviceApi.getServer(), (Server server) -> view.showServer(server));
    }

    public void updateServer(Server server) {
        request(deviceApi.updateServer(server), (Server updated) -> view.showServerUpdated(updated));
    }
}
