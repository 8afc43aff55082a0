/*
 * Keeps only the provider, never the module. Each get() calls that provider again and casts the
 * result to DeviceApi, throwing ClassCastException on a mismatched type at that point.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Expiry model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class ExpiryModelFactory implements Provider<DeviceApi> {
    private final Provider deviceApiProvider;

    private ExpiryModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static ExpiryModelFactory create(ExpiryModule module, Provider deviceApiProvider) {
        return new ExpiryModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
