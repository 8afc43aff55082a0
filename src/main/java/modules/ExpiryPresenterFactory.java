/*
 * A new ExpiryPresenter on every get(), so callers never share an instance. create keeps no
 * module, and each call casts the provider's raw result to DeviceApi.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;
import presenters.ExpiryPresenter;

/**
 * Makes a new ExpiryPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class ExpiryPresenterFactory implements Provider<ExpiryPresenter> {
    private final Provider modelProvider;

    private ExpiryPresenterFactory(Provider modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ExpiryPresenterFactory create(ExpiryModule module, Provider modelProvider) {
        return new ExpiryPresenterFactory(modelProvider);
    }

    @Override
    public ExpiryPresenter get() {
        return new ExpiryPresenter((DeviceApi) modelProvider.get());
    }
}
