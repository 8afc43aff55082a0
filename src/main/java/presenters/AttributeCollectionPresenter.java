package presenters;

import api.DeviceApi;
import app.view.BaseView;

/**
 * Named only as a field type by AttributeCollectionInjector; nothing calls it yet.
 */
public class AttributeCollectionPresenter extends BasePresenter<BaseView> {
    public AttributeCollectionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
