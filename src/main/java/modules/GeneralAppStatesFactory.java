/*
 * Stateless: create ignores the module, and every get() rereads the static store, so callers see
 * app states saved after the factory was made.
 */
package modules;

import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import javax.inject.Provider;

/**
 * The app states, as ReportsConfigStore keeps them.
 */
public final class GeneralAppStatesFactory implements Provider<AppStates> {
    private GeneralAppStatesFactory() {
    }

    public static GeneralAppStatesFactory create(GeneralModule module) {
        return new GeneralAppStatesFactory();
    }

    @Override
    public AppStates get() {
        return ReportsConfigStore.getAppStates();
    }
}
