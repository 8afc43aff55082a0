/*
 * Keeps no copy: every get() reads the static store again, so later saves are seen. create takes
 * the module only to drop it.
 */
package modules;

import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import javax.inject.Provider;

/**
 * The FCM token data, as ReportsConfigStore keeps it.
 */
public final class GeneralFcmTokenDataFactory implements Provider<FcmTokenData> {
    private GeneralFcmTokenDataFactory() {
    }

    public static GeneralFcmTokenDataFactory create(GeneralModule module) {
        return new GeneralFcmTokenDataFactory();
    }

    @Override
    public FcmTokenData get() {
        return ReportsConfigStore.getFcmTokenData();
    }
}
