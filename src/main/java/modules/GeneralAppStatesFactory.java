package modules;

import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

/**
 * The app states, as ReportsConfigStore keeps them.
 */
public final class GeneralAppStatesFactory implements yc.a_2<AppStates> {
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
