package modules;

import api.DeviceApi;

/**
 * The Alert model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class AlertModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private AlertModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static AlertModelFactory create(AlertModule module, yc.a_2 deviceApiProvider) {
        return new AlertModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
