/*
 * The module given to create is dropped. Each get() calls the wrapped provider anew and casts its
 * raw result to DeviceApi, so a mismatched type throws ClassCastException at get() time.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Position model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class PositionModelFactory implements Provider<DeviceApi> {
    private final Provider deviceApiProvider;

    private PositionModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static PositionModelFactory create(PositionModule module, Provider deviceApiProvider) {
        return new PositionModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
