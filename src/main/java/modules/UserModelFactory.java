/*
 * On each get, passes through whatever the wrapped raw provider returns, cast to DeviceApi, and
 * creates nothing itself; create ignores its module argument.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The User model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class UserModelFactory implements Provider<DeviceApi> {
    /**
     * Raw type, so a wrong provider is caught only by the cast in get.
     */
    private final Provider deviceApiProvider;

    private UserModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static UserModelFactory create(UserModule module, Provider deviceApiProvider) {
        return new UserModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
