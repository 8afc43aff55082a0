/*
 * Gives FOXT_CsvOperationsActivity a new DevicePresenter and ThirdPartyExpiryPresenter plus the
 * shared Gson, app states and user through CsvOperationsActivityInjector. Set the graph with
 * appComponent(), optionally pass modules, call build(), then call inject() for each activity. The
 * graph is the only state kept.
 */
package di;

import com.beltadex.android.gpstracker.CsvOperationsActivityInjector;
import com.beltadex.android.gpstracker.FOXT_CsvOperationsActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.DeviceModule;
import modules.UserModule;
import modules.VendorModule;
import presenters.DevicePresenter;
import presenters.ThirdPartyExpiryPresenter;

/**
 * Fills FOXT_CsvOperationsActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class DaggerCsvOperationsComponent {
    /**
     * Never null once constructed through build.
     */
    private final AppComponent graph;

    private DaggerCsvOperationsComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds both presenters anew on every call, each over its own graph.deviceApi() call. The
     * store values are read at that instant.
     */
    public void inject(FOXT_CsvOperationsActivity activity) {
        CsvOperationsActivityInjector.injectDevicePresenter(activity, new DevicePresenter(graph.deviceApi()));
        CsvOperationsActivityInjector.injectExpiryPresenter(activity, new ThirdPartyExpiryPresenter(graph.deviceApi()));
        CsvOperationsActivityInjector.injectGson(activity, graph.gson());
        CsvOperationsActivityInjector.injectAppStates(activity, ReportsConfigStore.getAppStates());
        CsvOperationsActivityInjector.injectUser(activity, ReportsConfigStore.getUser());
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null graph fails here with NullPointerException; a later call overrides an earlier
            // one.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder vendorModule(VendorModule vendorModule) {
            // Only null-checked; ThirdPartyExpiryPresenter still takes graph.deviceApi().
            Preconditions.checkNotNull(vendorModule);
            return this;
        }

        public DaggerCsvOperationsComponent build() {
            // Throws IllegalStateException if appComponent was never called.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new DaggerCsvOperationsComponent(graph);
        }
    }
}
