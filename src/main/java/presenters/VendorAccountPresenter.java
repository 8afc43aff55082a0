/*
 * Turns the two vendor-account requests into view calls. Each method builds a DeviceApi call and
 * hands it to the inherited request along with a handler. The handler passes the resulting
 * VendorAccount to one of two UserVendorView methods, so a load and a transaction arrive in
 * different callbacks.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.VendorAccount;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransactionRequest;

import api.DeviceApi;
import app.view.UserVendorView;

/**
 * A vendor's account: as it stands (GET vendorAccount/getByUser/{userId}, answered in
 * showVendorAccount), and an amount put into it (PUT vendorAccount/transactAccount, answered in
 * showVendorAccountUpdate).
 */
public class VendorAccountPresenter extends BasePresenter<UserVendorView> {
    public VendorAccountPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadAccount(long userId) {
        // The lambda writes the account type out, which fixes the element type the handler expects
        // from this call.
        request(deviceApi.getVendorAccountByUser(userId), (VendorAccount account) -> view.showVendorAccount(account));
    }

    public void transact(VendorAccountTransactionRequest transaction) {
        request(deviceApi.transactVendorAccount(transaction), (VendorAccount account) -> view.showVendorAccountUpdate(account));
    }
}
