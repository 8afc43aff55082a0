/*
 * Equips FOXT_MapPerDeviceActivity by assigning its public fields. It gets eight new presenters
 * for history, route map, geofence, command, location, command sending, live share and reports,
 * along with the user, Gson, a new ReportsConfig, the command PIN configuration and app states.
 * Its graph is an ApplicationComponent, so the builder takes applicationComponent(), and build()
 * will not run without it. Each inject() call produces a separate set of objects, and the graph is
 * the only state carried between calls.
 */
package di;

import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.CommandModule;
import modules.CommandSendModule;
import modules.DeviceModule;
import modules.GeofenceModule;
import modules.LiveShareModule;
import modules.LocationModule;
import modules.PlaybackModule;
import modules.PositionModule;
import modules.ReportModule;
import presenters.CommandPresenter;
import presenters.CommandSendPresenter;
import presenters.GeofencePresenter;
import presenters.HistoryPresenter;
import presenters.LiveSharePresenter;
import presenters.LocationPresenter;
import presenters.ReportPresenter;
import presenters.RouteMapPresenter;

/**
 * Fills FOXT_MapPerDeviceActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * the user, command PIN configuration and app states ReportsConfigStore keeps, and a fresh
 * ReportsConfig (ReportsConfigStore saves one but has no getter). The modules are only checked.
 */
public final class DaggerMapPerDeviceComponent {
    /**
     * The sole field; never null after build.
     */
    private final ApplicationComponent graph;

    private DaggerMapPerDeviceComponent(ApplicationComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Field names differ from presenter types, such as parkingManager holding a GeofencePresenter,
     * so match them by type when changing either side.
     */
    public void inject(FOXT_MapPerDeviceActivity activity) {
        activity.historyController = new HistoryPresenter(graph.deviceApi());
        activity.routeMapController = new RouteMapPresenter(graph.deviceApi());
        activity.parkingManager = new GeofencePresenter(graph.deviceApi());
        activity.commandController = new CommandPresenter(graph.deviceApi());
        activity.locationTracker = new LocationPresenter(graph.deviceApi());
        activity.commandSender = new CommandSendPresenter(graph.deviceApi());
        activity.liveShareController = new LiveSharePresenter(graph.deviceApi());
        activity.reportController = new ReportPresenter(graph.deviceApi());
        // Fetched when inject runs; nothing here refreshes the field afterwards.
        activity.user = ReportsConfigStore.getUser();
        activity.gson = graph.gson();
        // Built with its no-argument constructor on every call, so two activities never share one
        // and its starting values are whatever that constructor sets.
        activity.reportsConfig = new ReportsConfig();
        activity.commandPinConfig = ReportsConfigStore.getCommandPinConfig();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private ApplicationComponent graph;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Throws NullPointerException on null; a second call replaces the first graph.
            this.graph = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder geofenceModule(GeofenceModule geofenceModule) {
            // Only null-checked, as are the other eight module setters; inject still builds
            // GeofencePresenter from graph.deviceApi().
            Preconditions.checkNotNull(geofenceModule);
            return this;
        }

        public Builder locationModule(LocationModule locationModule) {
            Preconditions.checkNotNull(locationModule);
            return this;
        }

        public Builder playbackModule(PlaybackModule playbackModule) {
            Preconditions.checkNotNull(playbackModule);
            return this;
        }

        public Builder positionModule(PositionModule positionModule) {
            Preconditions.checkNotNull(positionModule);
            return this;
        }

        public Builder commandModule(CommandModule commandModule) {
            Preconditions.checkNotNull(commandModule);
            return this;
        }

        public Builder commandSendModule(CommandSendModule commandSendModule) {
            Preconditions.checkNotNull(commandSendModule);
            return this;
        }

        public Builder liveShareModule(LiveShareModule liveShareModule) {
            Preconditions.checkNotNull(liveShareModule);
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            Preconditions.checkNotNull(reportModule);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public DaggerMapPerDeviceComponent build() {
            // Throws IllegalStateException if applicationComponent was never called.
            Preconditions.checkBuilderRequirement(graph, ApplicationComponent.class);
            return new DaggerMapPerDeviceComponent(graph);
        }
    }
}
