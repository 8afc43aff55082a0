package modules;

import api.DeviceApi;

/**
 * The Driver model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class DriverModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private DriverModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static DriverModelFactory create(DriverModule module, yc.a_2 deviceApiProvider) {
        return new DriverModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
