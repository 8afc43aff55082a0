/*
 * A BasePresenter typed to AttributeView with no requests of its own; the constructor only
 * forwards the DeviceApi.
 */
package presenter;

import api.DeviceApi;
import presenters.BasePresenter;
import views.AttributeView;

/**
 * Named only as a field type by DeviceActivityInjector; presenters.AttributePresenter loads the
 * attributes.
 */
public class AttributePresenter extends BasePresenter<AttributeView> {
    public AttributePresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
