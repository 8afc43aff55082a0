/*
 * Fetches a vendor account's transactions by handing the DeviceApi call and the mail flag to the
 * inherited fetchRows; every argument goes to the API unchanged.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.ACCOUNT_TRANSACTION_TYPE;

import api.DeviceApi;

/**
 * A vendor account's transactions (GET vendorAccountTransaction/getTransactions): of a user (or those
 * the user made, actionBy), over a span, of one type or all (null).
 */
public class VendorAccountTransactionPresenter extends ExportPresenter {
    public VendorAccountTransactionPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    /**
     * The mail flag is used twice: once in the API request and again by fetchRows.
     */
    public void fetchTransactions(String contentType, long userId, boolean actionBy, String from, String to, ACCOUNT_TRANSACTION_TYPE type, boolean mail) {
        fetchRows(deviceApi.getVendorAccountTransactions(contentType, userId, actionBy, from, to, type, mail), mail);
    }
}
