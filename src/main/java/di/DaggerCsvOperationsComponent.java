package di;

import com.beltadex.android.gpstracker.CsvOperationsActivityInjector;
import com.beltadex.android.gpstracker.FOXT_CsvOperationsActivity;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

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
    private final AppComponent graph;

    private DaggerCsvOperationsComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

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
            this.graph = pb.b_2.b(appComponent);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            pb.b_2.b(deviceModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            pb.b_2.b(userModule);
            return this;
        }

        public Builder vendorModule(VendorModule vendorModule) {
            pb.b_2.b(vendorModule);
            return this;
        }

        public DaggerCsvOperationsComponent build() {
            pb.b_2.a(graph, AppComponent.class);
            return new DaggerCsvOperationsComponent(graph);
        }
    }
}
