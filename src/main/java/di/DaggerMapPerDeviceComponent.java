package di;

import com.beltadex.android.gpstracker.FOXT_MapPerDeviceActivity;
import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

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
    private final ApplicationComponent graph;

    private DaggerMapPerDeviceComponent(ApplicationComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FOXT_MapPerDeviceActivity activity) {
        activity.historyController = new HistoryPresenter(graph.deviceApi());
        activity.routeMapController = new RouteMapPresenter(graph.deviceApi());
        activity.parkingManager = new GeofencePresenter(graph.deviceApi());
        activity.commandController = new CommandPresenter(graph.deviceApi());
        activity.locationTracker = new LocationPresenter(graph.deviceApi());
        activity.commandSender = new CommandSendPresenter(graph.deviceApi());
        activity.liveShareController = new LiveSharePresenter(graph.deviceApi());
        activity.reportController = new ReportPresenter(graph.deviceApi());
        activity.user = ReportsConfigStore.getUser();
        activity.gson = graph.gson();
        activity.reportsConfig = new ReportsConfig();
        activity.commandPinConfig = ReportsConfigStore.getCommandPinConfig();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private ApplicationComponent graph;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.graph = pb.b_2.b(applicationComponent);
            return this;
        }

        public Builder geofenceModule(GeofenceModule geofenceModule) {
            pb.b_2.b(geofenceModule);
            return this;
        }

        public Builder locationModule(LocationModule locationModule) {
            pb.b_2.b(locationModule);
            return this;
        }

        public Builder playbackModule(PlaybackModule playbackModule) {
            pb.b_2.b(playbackModule);
            return this;
        }

        public Builder positionModule(PositionModule positionModule) {
            pb.b_2.b(positionModule);
            return this;
        }

        public Builder commandModule(CommandModule commandModule) {
            pb.b_2.b(commandModule);
            return this;
        }

        public Builder commandSendModule(CommandSendModule commandSendModule) {
            pb.b_2.b(commandSendModule);
            return this;
        }

        public Builder liveShareModule(LiveShareModule liveShareModule) {
            pb.b_2.b(liveShareModule);
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            pb.b_2.b(reportModule);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            pb.b_2.b(deviceModule);
            return this;
        }

        public DaggerMapPerDeviceComponent build() {
            pb.b_2.a(graph, ApplicationComponent.class);
            return new DaggerMapPerDeviceComponent(graph);
        }
    }
}
