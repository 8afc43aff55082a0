/*
 * The module given to create is not kept. Every get() calls the wrapped provider afresh and casts
 * its raw result to DeviceApi, throwing ClassCastException there if the type differs.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Driver model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class DriverModelFactory implements Provider<DeviceApi> {
    private final Provider deviceApiProvider;

    private DriverModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static DriverModelFactory create(DriverModule module, Provider deviceApiProvider) {
        return new DriverModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
