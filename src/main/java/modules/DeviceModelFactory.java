/*
 * Each get() asks the wrapped provider again rather than caching. The raw result is cast to
 * DeviceApi, so a provider of another type throws ClassCastException only when get() runs.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Device model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class DeviceModelFactory implements Provider<DeviceApi> {
    private final Provider deviceApiProvider;

    private DeviceModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static DeviceModelFactory create(DeviceModule module, Provider deviceApiProvider) {
        return new DeviceModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
