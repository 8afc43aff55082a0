/*
 * get() returns null on every call and create discards its module. Any holder of this provider has
 * to treat a null value as the normal result.
 */
package modules;

import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import javax.inject.Provider;

/**
 * The service provider's public details. Nothing keeps them between screens (ReportsConfigStore
 * has no getter for them), so there are none to give: the screens load them and check for null.
 */
public final class GeneralVendorDetailsFactory implements Provider<VendorPublicDetails> {
    private GeneralVendorDetailsFactory() {
    }

    public static GeneralVendorDetailsFactory create(GeneralModule module) {
        return new GeneralVendorDetailsFactory();
    }

    @Override
    public VendorPublicDetails get() {
        return null;
    }
}
