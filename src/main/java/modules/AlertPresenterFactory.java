/*
 * Every get() builds a new presenter, so two calls never share one. create does not keep the
 * module, and the raw provider result is cast to DeviceApi on each call.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.AlertPresenter;

/**
 * Makes a new AlertPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class AlertPresenterFactory implements Provider<AlertPresenter> {
    private final Provider modelProvider;

    private AlertPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static AlertPresenterFactory create(AlertModule module, Provider modelProvider) {
        return new AlertPresenterFactory(modelProvider);
    }

    @Override
    public AlertPresenter get() {
        return new AlertPresenter((DeviceApi) modelProvider.get());
    }
}
