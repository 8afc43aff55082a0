/*
 * Builds the injector for the notification collection screen. A Builder takes the app graph,
 * build() refuses to go on without it, and inject() then writes every field the activity reads.
 * Each inject call makes three new presenters, each given graph.deviceApi(). The user and app
 * states are read from the static store at that moment.
 */
package di;

import com.beltadex.android.gpstracker.FOXT_NotificationCollectionActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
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
    /**
     * The only dependency kept. build() checks it first, so it is never null here.
     */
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
        // Read at inject time, not build time, so a user saved after build() reaches the next
        // inject.
        activity.user = ReportsConfigStore.getUser();
        activity.gson = graph.gson();
        activity.appStates = ReportsConfigStore.getAppStates();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder notificationModule(NotificationModule notificationModule) {
            // Throws NullPointerException on null; the module is not stored.
            Preconditions.checkNotNull(notificationModule);
            return this;
        }

        public Builder alarmModule(AlarmModule alarmModule) {
            Preconditions.checkNotNull(alarmModule);
            return this;
        }

        public Builder calendarModule(CalendarModule calendarModule) {
            Preconditions.checkNotNull(calendarModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            Preconditions.checkNotNull(viewModule);
            return this;
        }

        public NotificationComponent build() {
            // Throws IllegalStateException when appComponent() was never called, so inject() never
            // sees a null graph.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new NotificationComponent(graph);
        }
    }
}
