/*
 * A BasePresenter over BaseView with no requests of its own; the constructor only forwards the
 * DeviceApi.
 */
package presenter;

import api.DeviceApi;
import app.view.BaseView;
import presenters.BasePresenter;

/**
 * Named only as a field type by DeviceGenericUpdatesInjector,
 * ReportSchedulersCollectionActivityInjector, UserShowInjector; nothing calls it yet.
 */
public class TrackingPresenter extends BasePresenter<BaseView> {
    public TrackingPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
