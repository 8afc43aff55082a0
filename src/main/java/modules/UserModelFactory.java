package modules;

import api.DeviceApi;

/**
 * The User model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class UserModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private UserModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static UserModelFactory create(UserModule module, yc.a_2 deviceApiProvider) {
        return new UserModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
