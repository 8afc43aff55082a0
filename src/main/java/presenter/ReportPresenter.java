/*
 * A BasePresenter with no requests of its own; the constructor only forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceActivityInjector; presenters.ReportPresenter requests the
 * reports.
 */
public class ReportPresenter extends BasePresenter<Object> {
    public ReportPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
