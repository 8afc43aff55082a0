/*
 * create discards the module. get() calls the wrapped provider on every call and casts to
 * DeviceApi, so a wrong type surfaces as ClassCastException at get().
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Event model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class EventModelFactory implements Provider<DeviceApi> {
    private final Provider deviceApiProvider;

    private EventModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static EventModelFactory create(EventModule module, Provider deviceApiProvider) {
        return new EventModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
