package modules;

import api.DeviceApi;

/**
 * The Device model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class DeviceModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private DeviceModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static DeviceModelFactory create(DeviceModule module, yc.a_2 deviceApiProvider) {
        return new DeviceModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
