package modules;

import api.DeviceApi;
import presenters.ExpiryPresenter;

/**
 * Makes a new ExpiryPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class ExpiryPresenterFactory implements yc.a_2<ExpiryPresenter> {
    private final yc.a_2 modelProvider;

    private ExpiryPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ExpiryPresenterFactory create(ExpiryModule module, yc.a_2 modelProvider) {
        return new ExpiryPresenterFactory(modelProvider);
    }

    @Override
    public ExpiryPresenter get() {
        return new ExpiryPresenter((DeviceApi) modelProvider.get());
    }
}
