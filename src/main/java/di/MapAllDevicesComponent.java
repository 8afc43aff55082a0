/*
 * Gives FOXT_MapAllDevicesActivity eight new presenters and the shared Gson, user and app states
 * by assigning its public fields. Unlike the other components, it is typed over AppGraph and its
 * builder method is appGraph(). It therefore needs an AppGraph instance, even when the builder is
 * reached through di.AppComponent.builder(). Build with appGraph(), optional modules and build(),
 * then call inject() for each activity.
 */
package di;

import com.beltadex.android.gpstracker.FOXT_MapAllDevicesActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.ApiModule;
import modules.ContextModule;
import modules.DatabaseModule;
import modules.MapModule;
import modules.NetworkModule;
import modules.PreferenceModule;
import modules.ServiceModule;
import modules.ViewModule;
import presenter.ClusterPresenter;
import presenter.DashboardPresenter;
import presenter.DeviceListPresenter;
import presenter.DevicePresenter;
import presenter.DevicesPresenter;
import presenter.GeofencePresenter;
import presenter.RoutePresenter;
import presenters.LocationPresenter;

/**
 * Fills FOXT_MapAllDevicesActivity (built through di.AppComponent.builder()): its presenters over
 * the graph's DeviceApi, the graph's Gson, and the user and app states ReportsConfigStore keeps.
 * The modules are only checked.
 */
public final class MapAllDevicesComponent {
    /**
     * Never null once constructed through build; it is the only state kept.
     */
    private final AppGraph graph;

    private MapAllDevicesComponent(AppGraph graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Seven presenters come from the presenter package and LocationPresenter from presenters, so
     * the similarly named types are not interchangeable. Each call creates every presenter anew
     * with its own graph.deviceApi() call and reads the user and app states from
     * ReportsConfigStore at that time.
     */
    public void inject(FOXT_MapAllDevicesActivity activity) {
        activity.devicePresenter = new DevicePresenter(graph.deviceApi());
        activity.dashboardPresenter = new DashboardPresenter(graph.deviceApi());
        activity.geofencePresenter = new GeofencePresenter(graph.deviceApi());
        activity.deviceListPresenter = new DeviceListPresenter(graph.deviceApi());
        activity.routePresenter = new RoutePresenter(graph.deviceApi());
        activity.clusterPresenter = new ClusterPresenter(graph.deviceApi());
        activity.devicesPresenter = new DevicesPresenter(graph.deviceApi());
        activity.locationTracker = new LocationPresenter(graph.deviceApi());
        activity.gson = graph.gson();
        activity.user = ReportsConfigStore.getUser();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private AppGraph graph;

        private Builder() {
        }

        public Builder appGraph(AppGraph appGraph) {
            // Throws NullPointerException on null; the last graph given wins.
            this.graph = Preconditions.checkNotNull(appGraph);
            return this;
        }

        public Builder mapModule(MapModule mapModule) {
            // Null-checked and dropped, like every module setter here.
            Preconditions.checkNotNull(mapModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder preferenceModule(PreferenceModule preferenceModule) {
            Preconditions.checkNotNull(preferenceModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            Preconditions.checkNotNull(databaseModule);
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            Preconditions.checkNotNull(viewModule);
            return this;
        }

        public MapAllDevicesComponent build() {
            // Throws IllegalStateException if appGraph was never called, so a builder from
            // di.AppComponent.builder() must still be given a graph.
            Preconditions.checkBuilderRequirement(graph, AppGraph.class);
            return new MapAllDevicesComponent(graph);
        }
    }
}
