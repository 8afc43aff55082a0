/*
 * Every get() makes a separate DriverPresenter, so no two callers share one. create keeps no
 * module, and the provider's raw result is cast to DeviceApi each call.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.DriverPresenter;

/**
 * Makes a new DriverPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class DriverPresenterFactory implements Provider<DriverPresenter> {
    private final Provider modelProvider;

    private DriverPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static DriverPresenterFactory create(DriverModule module, Provider modelProvider) {
        return new DriverPresenterFactory(modelProvider);
    }

    @Override
    public DriverPresenter get() {
        return new DriverPresenter((DeviceApi) modelProvider.get());
    }
}
