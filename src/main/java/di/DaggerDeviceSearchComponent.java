/*
 * Supplies FOXT_DeviceSearchActivity with a new DeviceSearchPresenter and the shared user, Gson
 * and app states through DeviceSearchInjector's setters. The usual order holds: builder(),
 * appComponent() and optional modules, build(), then inject() for each activity.
 */
package di;

import com.beltadex.android.gpstracker.DeviceSearchInjector;
import com.beltadex.android.gpstracker.FOXT_DeviceSearchActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.BaseModule;
import modules.DeviceSearchModule;
import presenters.DeviceSearchPresenter;

/**
 * Fills FOXT_DeviceSearchActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class DaggerDeviceSearchComponent {
    /**
     * The only state kept, checked non-null by build.
     */
    private final AppComponent graph;

    private DaggerDeviceSearchComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Makes one new presenter per call over graph.deviceApi(). ReportsConfigStore is read as it
     * stands when this runs.
     */
    public void inject(FOXT_DeviceSearchActivity activity) {
        DeviceSearchInjector.setPresenter(activity, new DeviceSearchPresenter(graph.deviceApi()));
        DeviceSearchInjector.setUser(activity, ReportsConfigStore.getUser());
        DeviceSearchInjector.setGson(activity, graph.gson());
        DeviceSearchInjector.setStates(activity, ReportsConfigStore.getAppStates());
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Throws NullPointerException on null; a repeat call replaces the graph.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder deviceSearchModule(DeviceSearchModule deviceSearchModule) {
            // Null-checked only; the presenter in inject does not depend on it.
            Preconditions.checkNotNull(deviceSearchModule);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            Preconditions.checkNotNull(baseModule);
            return this;
        }

        public DaggerDeviceSearchComponent build() {
            // Throws IllegalStateException when appComponent was never called.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerDeviceSearchComponent(graph);
        }
    }
}
