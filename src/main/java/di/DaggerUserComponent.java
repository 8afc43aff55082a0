/*
 * Fills FOXT_UserSearchActivity's public fields with a new UserPresenter, the current user, Gson
 * and app states. Build it with builder(), appComponent(), optional modules and build(), then call
 * inject() for each activity.
 */
package di;

import com.beltadex.android.gpstracker.FOXT_UserSearchActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.CommonModule;
import modules.UserModule;
import presenters.UserPresenter;

/**
 * Fills FOXT_UserSearchActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class DaggerUserComponent {
    /**
     * The only state kept; build guarantees it is non-null.
     */
    private final AppComponent graph;

    private DaggerUserComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Makes a new presenter per call over graph.deviceApi(). The user and app states are fetched
     * from ReportsConfigStore at this moment.
     */
    public void inject(FOXT_UserSearchActivity activity) {
        activity.presenter = new UserPresenter(graph.deviceApi());
        activity.currentUser = ReportsConfigStore.getUser();
        activity.gson = graph.gson();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null fails here with NullPointerException.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            // Checked for null, then discarded.
            Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder commonModule(CommonModule commonModule) {
            Preconditions.checkNotNull(commonModule);
            return this;
        }

        public DaggerUserComponent build() {
            // Throws IllegalStateException when appComponent was skipped.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerUserComponent(graph);
        }
    }
}
