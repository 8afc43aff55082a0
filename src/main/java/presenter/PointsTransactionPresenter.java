package presenter;

import api.DeviceApi;
import presenters.TransactionPresenter;

/**
 * The name PointsTransactionActivityInjector gives the points-transactions presenter: the screen's
 * presenters.TransactionPresenter, so the injector can hand it to the screen's transactionPresenter.
 */
public class PointsTransactionPresenter extends TransactionPresenter {
    public PointsTransactionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }
}
