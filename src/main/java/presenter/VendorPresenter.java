/*
 * Extends CommandSendPresenter, keeping setCommand and sendCommand, and adds two vendor requests
 * through the inherited request helper. Both success callbacks cast the view to UserVendorView and
 * pass on the returned VendorPublicDetails.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.VendorWhiteRequest;

import api.DeviceApi;
import app.view.UserVendorView;
import okhttp3.MultipartBody;

/**
 * Named as a field type by VendorProfileActivityInjector. The dashboards hand their vendor presenter
 * to the command sheet, which sends the picked command through it, so it is a CommandSendPresenter.
 * The vendor profile loads the vendor's public details (PUT vendors/getVendorDetails) and replaces
 * its logo or banner (POST vendors/uploadVendorImage); both answer in showVendorPublicDetails.
 */
public class VendorPresenter extends CommandSendPresenter {
    public VendorPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadVendorDetails() {
        // Sends a new VendorWhiteRequest each time; nothing is set on it here.
        request(deviceApi.getVendorDetails(new VendorWhiteRequest()), (VendorPublicDetails details) -> ((UserVendorView) view).showVendorPublicDetails(details));
    }

    public void uploadVendorImage(VENDOR_IMAGE_TYPE type, long userId, MultipartBody.Part image) {
        // The image type, user id and image part go to the server together, and the answer goes to
        // the same view method as loadVendorDetails.
        request(deviceApi.uploadVendorImage(type, userId, image), (VendorPublicDetails details) -> ((UserVendorView) view).showVendorPublicDetails(details));
    }
}
