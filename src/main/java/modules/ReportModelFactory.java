/*
 * On each get, passes through whatever the wrapped raw provider returns, cast to DeviceApi, and
 * creates nothing itself; create ignores its module argument.
 */
package modules;

import api.DeviceApi;
import javax.inject.Provider;

/**
 * The Report model: the DeviceApi the given provider hands out (the presenter calls it directly).
 */
public final class ReportModelFactory implements Provider<DeviceApi> {
    /**
     * Raw type, so a wrong provider is caught only by the cast in get.
     */
    private final Provider deviceApiProvider;

    private ReportModelFactory(Provider deviceApiProvider) {
        this.deviceApiProvider = deviceApiProvider;
    }

    public static ReportModelFactory create(ReportModule module, Provider deviceApiProvider) {
        return new ReportModelFactory(deviceApiProvider);
    }

    @Override
    public DeviceApi get() {
        return (DeviceApi) deviceApiProvider.get();
    }
}
