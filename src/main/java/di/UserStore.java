/*
 * Holds no state of its own; every call writes straight to the static store, so all instances
 * share the same data.
 */
package di;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

/**
 * The user store the graph hands out as preferences() and userStore(): it writes through to ReportsConfigStore.
 */
public class UserStore {
    public void saveUser(User user) {
        ReportsConfigStore.saveUser(user);
    }

    /**
     * A second name for saveUser.
     */
    public void setUser(User user) {
        saveUser(user);
    }

    public void saveString(String value) {
        ReportsConfigStore.saveToken(value);
    }
}
