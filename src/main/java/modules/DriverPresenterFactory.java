package modules;

import api.DeviceApi;
import presenters.DriverPresenter;

/**
 * Makes a new DriverPresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class DriverPresenterFactory implements yc.a_2<DriverPresenter> {
    private final yc.a_2 modelProvider;

    private DriverPresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static DriverPresenterFactory create(DriverModule module, yc.a_2 modelProvider) {
        return new DriverPresenterFactory(modelProvider);
    }

    @Override
    public DriverPresenter get() {
        return new DriverPresenter((DeviceApi) modelProvider.get());
    }
}
