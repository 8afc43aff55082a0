/*
 * A new DevicePresenter on every get(), so callers never share one. create discards the module,
 * and each call casts the provider's raw result to DeviceApi.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.DevicePresenter;

/**
 * Makes a new DevicePresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class DevicePresenterFactory implements Provider<DevicePresenter> {
    private final Provider modelProvider;

    private DevicePresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static DevicePresenterFactory create(DeviceModule module, Provider modelProvider) {
        return new DevicePresenterFactory(modelProvider);
    }

    @Override
    public DevicePresenter get() {
        return new DevicePresenter((DeviceApi) modelProvider.get());
    }
}
