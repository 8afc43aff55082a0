package modules;

import api.DeviceApi;

/**
 * The Report model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class ReportModelFactory implements yc.a_2<DeviceApi> {
    private final yc.a_2 deviceApiProvider;

    private ReportModelFactory(yc.a_2 deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static ReportModelFactory create(ReportModule module, yc.a_2 deviceApiProvider) {
        return new ReportModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
