/*
 * sendTestNotification asks the server to send a test through the named channel to the user. Once
 * a response comes, it shows a message with a fixed title, built from the channel name.
 */
package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;
import retrofit2.Response;

/**
 * Sends a test notification to a user through one channel (POST notifications/test/{notificator})
 * and answers with a message; presenters.NotificationPresenter also saves and deletes
 * notifications.
 */
public class NotificationPresenter extends BasePresenter<BaseView> {
    public NotificationPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void sendTestNotification(String notificator, long userId) {
        // For notificator "mail" the message reads "Sent through mail."; the response itself is
        // not read.
        request(deviceApi.sendTestNotification(notificator, userId),
                (Response response) -> view.showMessage("Test Notification", "Sent through " + notificator + "."));
    }
}
