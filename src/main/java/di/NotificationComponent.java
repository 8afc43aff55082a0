package di;

import com.beltadex.android.gpstracker.FOXT_NotificationCollectionActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import modules.AlarmModule;
import modules.CalendarModule;
import modules.NotificationModule;
import modules.ViewModule;
import presenters.AlarmPresenter;
import presenters.ListPresenter;
import presenters.NotificationPresenter;

/**
 * Fills FOXT_NotificationCollectionActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class NotificationComponent {
    private final AppComponent graph;

    private NotificationComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FOXT_NotificationCollectionActivity activity) {
        activity.notificationPresenter = new NotificationPresenter(graph.deviceApi());
        activity.listPresenter = new ListPresenter(graph.deviceApi());
        activity.alarmPresenter = new AlarmPresenter(graph.deviceApi());
        activity.user = ReportsConfigStore.getUser();
        activity.gson = graph.gson();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.graph = pb.b_2.b(appComponent);
            return this;
        }

        public Builder notificationModule(NotificationModule notificationModule) {
            pb.b_2.b(notificationModule);
            return this;
        }

        public Builder alarmModule(AlarmModule alarmModule) {
            pb.b_2.b(alarmModule);
            return this;
        }

        public Builder calendarModule(CalendarModule calendarModule) {
            pb.b_2.b(calendarModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            pb.b_2.b(viewModule);
            return this;
        }

        public NotificationComponent build() {
            pb.b_2.a(graph, AppComponent.class);
            return new NotificationComponent(graph);
        }
    }
}
