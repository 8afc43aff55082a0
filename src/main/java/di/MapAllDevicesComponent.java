package di;

import com.beltadex.android.gpstracker.FOXT_MapAllDevicesActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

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
    private final AppGraph graph;

    private MapAllDevicesComponent(AppGraph graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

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
            this.graph = pb.b_2.b(appGraph);
            return this;
        }

        public Builder mapModule(MapModule mapModule) {
            pb.b_2.b(mapModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            pb.b_2.b(networkModule);
            return this;
        }

        public Builder preferenceModule(PreferenceModule preferenceModule) {
            pb.b_2.b(preferenceModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            pb.b_2.b(apiModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            pb.b_2.b(databaseModule);
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            pb.b_2.b(contextModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            pb.b_2.b(serviceModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            pb.b_2.b(viewModule);
            return this;
        }

        public MapAllDevicesComponent build() {
            pb.b_2.a(graph, AppGraph.class);
            return new MapAllDevicesComponent(graph);
        }
    }
}
