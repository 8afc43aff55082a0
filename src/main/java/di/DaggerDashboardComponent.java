package di;

import app.di.DashboardComponent;
import app.di.DashboardComponentImpl;
import modules.AnalyticsModule;
import modules.ConfigModule;
import modules.DatabaseModule;
import modules.NetworkModule;
import modules.ResourceModule;
import modules.ServiceModule;
import modules.StorageModule;
import modules.UseCaseModule;
import modules.ViewModelModule;

/**
 * The dashboard's component under the name FOXT_DashboardActivity builds: app.di.DashboardComponentImpl
 * over the given graph fills the screen. The modules are only checked.
 */
public final class DaggerDashboardComponent {
    private DaggerDashboardComponent() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.graph = pb.b_2.b(appComponent);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            pb.b_2.b(networkModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            pb.b_2.b(storageModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            pb.b_2.b(serviceModule);
            return this;
        }

        public Builder viewModelModule(ViewModelModule viewModelModule) {
            pb.b_2.b(viewModelModule);
            return this;
        }

        public Builder useCaseModule(UseCaseModule useCaseModule) {
            pb.b_2.b(useCaseModule);
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            pb.b_2.b(configModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            pb.b_2.b(analyticsModule);
            return this;
        }

        public Builder resourceModule(ResourceModule resourceModule) {
            pb.b_2.b(resourceModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            pb.b_2.b(databaseModule);
            return this;
        }

        public DashboardComponent build() {
            pb.b_2.a(graph, AppComponent.class);
            return DashboardComponentImpl.builder().parent(graph).build();
        }
    }
}
