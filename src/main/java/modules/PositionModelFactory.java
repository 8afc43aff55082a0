package modules;

import api.DeviceApi;

/**
 * The Position model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class PositionModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private PositionModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static PositionModelFactory create(PositionModule module, yc.a_2 deviceApiProvider) {
        return new PositionModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
