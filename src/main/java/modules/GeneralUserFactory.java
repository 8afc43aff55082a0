package modules;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

/**
 * The logged-in user, as ReportsConfigStore keeps it.
 */
public final class GeneralUserFactory implements yc.a_2<User> {
    private GeneralUserFactory() {
    }

    public static GeneralUserFactory create(GeneralModule module) {
        return new GeneralUserFactory();
    }

    @Override
    public User get() {
        return ReportsConfigStore.getUser();
    }
}
