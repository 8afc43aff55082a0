package modules;

import api.DeviceApi;

/**
 * The UserGroup model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class UserGroupModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private UserGroupModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static UserGroupModelFactory create(UserGroupModule module, yc.a_2 deviceApiProvider) {
        return new UserGroupModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
