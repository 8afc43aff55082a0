/*
 * Provides FOXT_MapPerEventActivity with six new presenters and the shared user, Gson and app
 * states, passing each through MapPerEventActivityInjector. Unlike most components here, its graph
 * is typed as ApplicationComponent, so the builder takes applicationComponent() rather than
 * appComponent(). An object of another graph interface will not compile in its place, even though
 * all of them extend app.di.AppComponent. The flow is builder(), the setters, build(), then
 * inject() for each activity.
 */
package di;

import com.beltadex.android.gpstracker.FOXT_MapPerEventActivity;
import com.beltadex.android.gpstracker.MapPerEventActivityInjector;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.ApiModule;
import modules.AppModule;
import modules.GsonModule;
import modules.LocationModule;
import modules.NetworkModule;
import modules.ReportModule;
import modules.StorageModule;
import presenters.DevicePresenter;
import presenters.GeofencePresenter;
import presenters.MapPresenter;
import presenters.PlaybackPresenter;
import presenters.ReportPresenter;
import presenters.UserDevicesPresenter;

/**
 * Fills FOXT_MapPerEventActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class DaggerAppComponent {
    /**
     * Never null after build; it is the only thing kept between inject calls.
     */
    private final ApplicationComponent graph;

    private DaggerAppComponent(ApplicationComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every presenter is new on each call and gets its own graph.deviceApi() call. The user and
     * app states are read from ReportsConfigStore when this runs.
     */
    public void inject(FOXT_MapPerEventActivity activity) {
        MapPerEventActivityInjector.injectMapPresenter(activity, new MapPresenter(graph.deviceApi()));
        MapPerEventActivityInjector.injectDevicePresenter(activity, new DevicePresenter(graph.deviceApi()));
        MapPerEventActivityInjector.injectGeofencePresenter(activity, new GeofencePresenter(graph.deviceApi()));
        MapPerEventActivityInjector.injectReportPresenter(activity, new ReportPresenter(graph.deviceApi()));
        MapPerEventActivityInjector.injectPlaybackPresenter(activity, new PlaybackPresenter(graph.deviceApi()));
        MapPerEventActivityInjector.injectUserDevicesPresenter(activity, new UserDevicesPresenter(graph.deviceApi()));
        MapPerEventActivityInjector.injectUser(activity, ReportsConfigStore.getUser());
        MapPerEventActivityInjector.injectGson(activity, graph.gson());
        MapPerEventActivityInjector.injectAppStates(activity, ReportsConfigStore.getAppStates());
    }

    public static final class Builder {
        private ApplicationComponent graph;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null throws NullPointerException immediately; calling again replaces the earlier
            // graph.
            this.graph = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            // Checked and discarded: a module passed here changes nothing that inject provides.
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            Preconditions.checkNotNull(apiModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder gsonModule(GsonModule gsonModule) {
            Preconditions.checkNotNull(gsonModule);
            return this;
        }

        public Builder locationModule(LocationModule locationModule) {
            Preconditions.checkNotNull(locationModule);
            return this;
        }

        /**
         * ReportPresenter in inject still comes from graph.deviceApi(), not from this module.
         */
        public Builder reportModule(ReportModule reportModule) {
            Preconditions.checkNotNull(reportModule);
            return this;
        }

        public DaggerAppComponent build() {
            // Throws IllegalStateException when applicationComponent was never set.
            Preconditions.checkBuilderRequirement(graph, ApplicationComponent.class);
            return new DaggerAppComponent(graph);
        }
    }
}
