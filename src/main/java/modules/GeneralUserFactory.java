/*
 * Stateless: each get() reads the store at that moment, so a user saved later is what the next
 * call returns. create keeps no module.
 */
package modules;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import javax.inject.Provider;

/**
 * The logged-in user, as ReportsConfigStore keeps it.
 */
public final class GeneralUserFactory implements Provider<User> {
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
