package modules;

import api.DeviceApi;
import presenters.DevicePresenter;

/**
 * Makes a new DevicePresenter over the model (the DeviceApi) the given provider hands out.
 */
public final class DevicePresenterFactory implements yc.a_2<DevicePresenter> {
    private final yc.a_2 modelProvider;

    private DevicePresenterFactory(yc.a_2 modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static DevicePresenterFactory create(DeviceModule module, yc.a_2 modelProvider) {
        return new DevicePresenterFactory(modelProvider);
    }

    @Override
    public DevicePresenter get() {
        return new DevicePresenter((DeviceApi) modelProvider.get());
    }
}
