/*
 * Fetches billing schedulers through the inherited fetchRows. It passes contentType, the from/to
 * span, the status filter and the mail flag straight to DeviceApi.getVendorBillingTransactions,
 * and gives the mail flag to fetchRows as well.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.TRANSACTION_STATUS;

import api.DeviceApi;

/**
 * The vendors' billing schedulers (GET vendorBillingScheduler/getTransactions) over a span, of one
 * status or all (null).
 */
public class VendorBillingSchedulerPresenter extends ExportPresenter {
    public VendorBillingSchedulerPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void fetchSchedulers(String contentType, String from, String to, TRANSACTION_STATUS status, boolean mail) {
        fetchRows(deviceApi.getVendorBillingTransactions(contentType, from, to, status, mail), mail);
    }
}
