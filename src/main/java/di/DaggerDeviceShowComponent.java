/*
 * Provides FOXT_DeviceShowActivity with seven new presenters for device, geofence, driver,
 * command, attribute, permission and property work, plus the shared user, app states and Gson,
 * each set through DeviceShowActivityInjector. Callers go through builder(), appComponent(), any
 * of eight module setters, build(), and then inject() for each activity. Only the graph reference
 * is kept, so one component can inject several activities, and each gets separate presenter
 * objects.
 */
package di;

import com.beltadex.android.gpstracker.DeviceShowActivityInjector;
import com.beltadex.android.gpstracker.FOXT_DeviceShowActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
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
    /**
     * Set only by the constructor and never null there, because build checks it first.
     */
    private final AppComponent graph;

    private DaggerDeviceShowComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each presenter is constructed here with its own graph.deviceApi() call, so two inject calls
     * never share a presenter. The user and app states come from ReportsConfigStore at the time of
     * the call. They are set before Gson, though no step depends on another.
     */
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
            // Throws NullPointerException on a null graph; calling twice keeps the second graph.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder geofenceModule(GeofenceModule geofenceModule) {
            // Like the other module setters, this only rejects null. The module's contents never
            // reach inject, where GeofencePresenter is built from graph.deviceApi() alone.
            Preconditions.checkNotNull(geofenceModule);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public Builder attributeModule(AttributeModule attributeModule) {
            Preconditions.checkNotNull(attributeModule);
            return this;
        }

        public Builder commandModule(CommandModule commandModule) {
            Preconditions.checkNotNull(commandModule);
            return this;
        }

        public Builder propertyModule(PropertyModule propertyModule) {
            Preconditions.checkNotNull(propertyModule);
            return this;
        }

        public Builder permissionModule(PermissionModule permissionModule) {
            Preconditions.checkNotNull(permissionModule);
            return this;
        }

        public Builder baseModule(BaseModule baseModule) {
            // baseModule has no matching presenter in inject; it is likewise only null-checked.
            Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder driverModule(DriverModule driverModule) {
            Preconditions.checkNotNull(driverModule);
            return this;
        }

        public DaggerDeviceShowComponent build() {
            // Throws IllegalStateException when appComponent was skipped, even if every module was
            // given.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerDeviceShowComponent(graph);
        }
    }
}
