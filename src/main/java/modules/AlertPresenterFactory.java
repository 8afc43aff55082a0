package modules;

import api.DeviceApi;
import presenters.AlertPresenter;

/**
 * Makes a new AlertPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class AlertPresenterFactory implements yc.a_2<AlertPresenter> {
    private final yc.a_2 modelProvider;

    private AlertPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static AlertPresenterFactory create(AlertModule module, yc.a_2 modelProvider) {
        return new AlertPresenterFactory(modelProvider);
    }

    @Override
    public AlertPresenter get() {
        return new AlertPresenter((DeviceApi) modelProvider.get());
    }
}
