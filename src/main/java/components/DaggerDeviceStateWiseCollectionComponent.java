/*
 * Builds a per-screen injector that, given the application graph, hands
 * FOXT_DeviceStateWiseCollectionActivity a fresh set of presenters plus shared values through
 * DeviceStateWiseCollectionActivityInjector's static setters. Calls go in this order: builder(),
 * then appComponent() and any module setters, then build(), which will not proceed without a
 * graph, and finally inject() with the activity. The only state kept is the graph reference, so
 * one component can inject several activities, and each gets its own presenter objects.
 */
package components;

import com.beltadex.android.gpstracker.DeviceStateWiseCollectionActivityInjector;
import com.beltadex.android.gpstracker.FOXT_DeviceStateWiseCollectionActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.AlertModule;
import modules.CommandModule;
import modules.DeviceModule;
import modules.LiveLocationModule;
import modules.PositionModule;
import modules.ReportModule;
import modules.UserModule;
import presenters.AlertPresenter;
import presenters.CommandPresenter;
import presenters.DevicePresenter;
import presenters.LiveLocationPresenter;
import presenters.PositionPresenter;
import presenters.ReportPresenter;
import presenters.StatusPresenter;

/**
 * Fills FOXT_DeviceStateWiseCollectionActivity: its presenters over the graph's DeviceApi, the
 * graph's Gson, and the user, command PIN configuration and app states ReportsConfigStore keeps.
 * The modules are only checked.
 */
public final class DaggerDeviceStateWiseCollectionComponent {
    /**
     * Set once by the constructor. Every presenter and the Gson in inject come from this graph,
     * and it is never null because build checks it first.
     */
    private final AppComponent graph;

    private DaggerDeviceStateWiseCollectionComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds seven new presenters, calling graph.deviceApi() once per presenter. It
     * reads the user, command PIN configuration and app states from ReportsConfigStore at that
     * moment, and nothing here refreshes them afterwards.
     */
    public void inject(FOXT_DeviceStateWiseCollectionActivity activity) {
        DeviceStateWiseCollectionActivityInjector.injectPositionPresenter(activity, new PositionPresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectAlertPresenter(activity, new AlertPresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectDevicePresenter(activity, new DevicePresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectCommandPresenter(activity, new CommandPresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectReportPresenter(activity, new ReportPresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectLiveLocationPresenter(activity, new LiveLocationPresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectStatusPresenter(activity, new StatusPresenter(graph.deviceApi()));
        DeviceStateWiseCollectionActivityInjector.injectGson(activity, graph.gson());
        DeviceStateWiseCollectionActivityInjector.injectUser(activity, ReportsConfigStore.getUser());
        DeviceStateWiseCollectionActivityInjector.injectCommandPinConfig(activity, ReportsConfigStore.getCommandPinConfig());
        DeviceStateWiseCollectionActivityInjector.injectAppStates(activity, ReportsConfigStore.getAppStates());
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null right away with a NullPointerException; a second call replaces the
            // graph set earlier.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            // The module is checked for null and then dropped, so nothing it holds reaches inject.
            Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public Builder alertModule(AlertModule alertModule) {
            Preconditions.checkNotNull(alertModule);
            return this;
        }

        public Builder liveLocationModule(LiveLocationModule liveLocationModule) {
            Preconditions.checkNotNull(liveLocationModule);
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            Preconditions.checkNotNull(reportModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder commandModule(CommandModule commandModule) {
            Preconditions.checkNotNull(commandModule);
            return this;
        }

        public Builder positionModule(PositionModule positionModule) {
            Preconditions.checkNotNull(positionModule);
            return this;
        }

        public DaggerDeviceStateWiseCollectionComponent build() {
            // Throws IllegalStateException if appComponent was never called, so a missing graph
            // fails here rather than as a null inside inject.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerDeviceStateWiseCollectionComponent(graph);
        }
    }
}
