/*
 * Fetches billing-scheduler transactions through the inherited fetchRows, forwarding the arguments
 * to DeviceApi.getVendorBillingSchedulerTransactions.
 */
package presenters;

import api.DeviceApi;

/**
 * The charges of the billing schedulers (GET vendorBillingSchedulerTransaction/getTransactions) over
 * a span: of a user (0: all) and of one scheduler (0: all).
 */
public class VendorBillingSchedulerTransactionPresenter extends ExportPresenter {
    public VendorBillingSchedulerTransactionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void fetchTransactions(String contentType, long userId, String from, String to, long schedulerId, boolean mail) {
        // The third API argument is always false here, so callers of this method cannot change it.
        fetchRows(deviceApi.getVendorBillingSchedulerTransactions(contentType, userId, false, from, to, schedulerId, mail), mail);
    }
}
