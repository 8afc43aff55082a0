/*
 * Hands FOXT_DriverCollectionActivity its driver list and driver edit presenters plus the current
 * user, Gson and app states by writing straight to the activity's fields. builder() collects the
 * graph, build() insists on it, and inject() then fills one activity per call.
 */
package components;

import com.beltadex.android.gpstracker.FOXT_DriverCollectionActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.DriverEditModule;
import modules.DriverModule;
import modules.UserModule;
import presenters.DriverEditPresenter;
import presenters.DriverPresenter;

/**
 * Fills FOXT_DriverCollectionActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class DaggerDriverCollectionComponent {
    /**
     * The only state kept; never null once build returns, because build checks it.
     */
    private final AppComponent graph;

    private DaggerDriverCollectionComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the activity's fields directly from another package, so those fields must stay
     * public. Each call makes two new presenters over graph.deviceApi() and reads the store as it
     * stands then.
     */
    public void inject(FOXT_DriverCollectionActivity activity) {
        activity.driverPresenter = new DriverPresenter(graph.deviceApi());
        activity.driverEditor = new DriverEditPresenter(graph.deviceApi());
        activity.currentUser = ReportsConfigStore.getUser();
        activity.gson = graph.gson();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder driverModule(DriverModule driverModule) {
            Preconditions.checkNotNull(driverModule);
            return this;
        }

        public Builder driverEditModule(DriverEditModule driverEditModule) {
            Preconditions.checkNotNull(driverEditModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            Preconditions.checkNotNull(userModule);
            return this;
        }

        public DaggerDriverCollectionComponent build() {
            // Throws IllegalStateException here if appComponent was skipped; giving only module
            // setters is not enough.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerDriverCollectionComponent(graph);
        }
    }
}
