package components;

import com.beltadex.android.gpstracker.DeviceStateWiseCollectionActivityInjector;
import com.beltadex.android.gpstracker.FOXT_DeviceStateWiseCollectionActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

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
    private final AppComponent graph;

    private DaggerDeviceStateWiseCollectionComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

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
            this.graph = pb.b_2.b(appComponent);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            pb.b_2.b(deviceModule);
            return this;
        }

        public Builder alertModule(AlertModule alertModule) {
            pb.b_2.b(alertModule);
            return this;
        }

        public Builder liveLocationModule(LiveLocationModule liveLocationModule) {
            pb.b_2.b(liveLocationModule);
            return this;
        }

        public Builder reportModule(ReportModule reportModule) {
            pb.b_2.b(reportModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            pb.b_2.b(userModule);
            return this;
        }

        public Builder commandModule(CommandModule commandModule) {
            pb.b_2.b(commandModule);
            return this;
        }

        public Builder positionModule(PositionModule positionModule) {
            pb.b_2.b(positionModule);
            return this;
        }

        public DaggerDeviceStateWiseCollectionComponent build() {
            pb.b_2.a(graph, AppComponent.class);
            return new DaggerDeviceStateWiseCollectionComponent(graph);
        }
    }
}
