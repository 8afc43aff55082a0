/*
 * create drops the module. Each get() calls the wrapped provider again and casts its raw result to
 * DeviceApi, so a provider of another type throws ClassCastException at get(), not at create.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Alert model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class AlertModelFactory implements Provider<DeviceApi> {
    private final Provider deviceApiProvider;

    private AlertModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static AlertModelFactory create(AlertModule module, Provider deviceApiProvider) {
        return new AlertModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
