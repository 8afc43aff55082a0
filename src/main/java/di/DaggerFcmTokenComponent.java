/*
 * Prepares the push service AppFcmReceiverData by writing to its fields directly: a new
 * FcmTokenPresenter, the user, the FCM token data, the app states and Gson. Build it with
 * appComponent() then build(), and call inject() on each receiver. The store values are read at
 * that call.
 */
package di;

import com.beltadex.android.gpstracker.fcm.AppFcmReceiverData;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.PresenterModule;
import modules.ServiceModule;
import presenter.FcmTokenPresenter;

/**
 * Fills the push service AppFcmReceiverData: its FCM token presenter over the graph's DeviceApi,
 * the graph's Gson, and the user, FCM token data and app states ReportsConfigStore keeps. The
 * modules are only checked.
 */
public final class DaggerFcmTokenComponent {
    /**
     * Never null once build returns.
     */
    private final AppComponent graph;

    private DaggerFcmTokenComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The fields written here are reached from another package, so they must remain public.
     */
    public void inject(AppFcmReceiverData activity) {
        activity.presenter = new FcmTokenPresenter(graph.deviceApi());
        activity.user = ReportsConfigStore.getUser();
        activity.fcmTokenData = ReportsConfigStore.getFcmTokenData();
        activity.appStates = ReportsConfigStore.getAppStates();
        activity.gson = graph.gson();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Throws NullPointerException here on null.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder presenterModule(PresenterModule presenterModule) {
            Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public DaggerFcmTokenComponent build() {
            // Throws IllegalStateException if appComponent was never set.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerFcmTokenComponent(graph);
        }
    }
}
