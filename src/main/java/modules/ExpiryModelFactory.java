package modules;

import api.DeviceApi;

/**
 * The Expiry model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class ExpiryModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private ExpiryModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static ExpiryModelFactory create(ExpiryModule module, yc.a_2 deviceApiProvider) {
        return new ExpiryModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
