package di;

import com.beltadex.android.gpstracker.DeviceShowActivityInjector;
import com.beltadex.android.gpstracker.FOXT_DeviceShowActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import modules.AttributeModule;
import modules.BaseModule;
import modules.CommandModule;
import modules.DeviceModule;
import modules.DriverModule;
import modules.GeofenceModule;
import modules.PermissionModule;
import modules.PropertyModule;
import presenters.AttributePresenter;
import presenters.CommandPresenter;
import presenters.DevicePresenter;
import presenters.DriverPresenter;
import presenters.GeofencePresenter;
import presenters.PermissionPresenter;
import presenters.PropertyPresenter;

/**
 * Fills FOXT_DeviceShowActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class DaggerDeviceShowComponent {
    private final AppComponent graph;

    private DaggerDeviceShowComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FOXT_DeviceShowActivity activity) {
        DeviceShowActivityInjector.injectDevicePresenter(activity, new DevicePresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectGeofencePresenter(activity, new GeofencePresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectDriverPresenter(activity, new DriverPresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectCommandPresenter(activity, new CommandPresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectAttributePresenter(activity, new AttributePresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectPermissionPresenter(activity, new PermissionPresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectPropertyPresenter(activity, new PropertyPresenter(graph.deviceApi()));
        DeviceShowActivityInjector.injectUser(activity, ReportsConfigStore.getUser());
        DeviceShowActivityInjector.injectAppStates(activity, ReportsConfigStore.getAppStates());
        DeviceShowActivityInjector.injectGson(activity, graph.gson());
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.graph = pb.b_2.b(appComponent);
            return this;
        }

        public Builder geofenceModule(GeofenceModule geofenceModule) {
            pb.b_2.b(geofenceModule);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            pb.b_2.b(deviceModule);
            return this;
        }

        public Builder attributeModule(AttributeModule attributeModule) {
            pb.b_2.b(attributeModule);
            return this;
        }

        public Builder commandModule(CommandModule commandModule) {
            pb.b_2.b(commandModule);
            return this;
        }

        public Builder propertyModule(PropertyModule propertyModule) {
            pb.b_2.b(propertyModule);
            return this;
        }

        public Builder permissionModule(PermissionModule permissionModule) {
            pb.b_2.b(permissionModule);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            pb.b_2.b(baseModule);
            return this;
        }

        public Builder driverModule(DriverModule driverModule) {
            pb.b_2.b(driverModule);
            return this;
        }

        public DaggerDeviceShowComponent build() {
            pb.b_2.a(graph, AppComponent.class);
            return new DaggerDeviceShowComponent(graph);
        }
    }
}
