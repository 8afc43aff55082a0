package modules;

import api.DeviceApi;

/**
 * The Event model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class EventModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private EventModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static EventModelFactory create(EventModule module, yc.a_2 deviceApiProvider) {
        return new EventModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
