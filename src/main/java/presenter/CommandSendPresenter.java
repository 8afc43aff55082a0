/*
 * setCommand stores one command, and sendCommand posts it through DeviceApi.sendCommand and then
 * tells the view through whichever of two interfaces it implements.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.Command;

import api.DeviceApi;
import app.view.CommandView;
import presenters.BasePresenter;
import views.ErrorView;

/**
 * Sends the command picked in a command sheet (POST commands/send). The screen hears of it through
 * onMessageShown (dashboards, device lists) or showNotice (the one-device map).
 */
public class CommandSendPresenter extends BasePresenter<Object> {
    /**
     * Null until setCommand; sendCommand sends whatever is stored, so set it first.
     */
    private Command command;

    public CommandSendPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public void sendCommand() {
        request(deviceApi.sendCommand(command), (Command sent) -> {
            // ErrorView wins when a view implements both interfaces; a view with neither gets no
            // message, though the command is still sent.
            if (view instanceof ErrorView) {
                ((ErrorView) view).onMessageShown("Command", "Command sent successfully!");
            } else if (view instanceof CommandView) {
                ((CommandView) view).showNotice("Command", "Command sent successfully!");
            }
        });
    }
}
