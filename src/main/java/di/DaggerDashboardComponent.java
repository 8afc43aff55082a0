/*
 * Lets a caller build the dashboard's component with a builder shaped like the other screens'
 * builders: newBuilder(), appComponent(), any module setters, then build(). build hands the graph
 * to DashboardComponentImpl's own builder as its parent and returns that result as a
 * DashboardComponent. This class is therefore never instantiated and holds no injection logic.
 */
package di;

import app.di.DashboardComponent;
import app.di.DashboardComponentImpl;
import dagger.internal.Preconditions;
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
    /**
     * No instance is ever needed, because newBuilder() is static and build returns
     * DashboardComponentImpl's result.
     */
    private DaggerDashboardComponent() {
    }

    /**
     * Named newBuilder rather than builder, unlike the other components; each call starts with no
     * graph.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Throws NullPointerException on null; the last graph set is the one passed as parent.
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            // Only null-checked; none of the nine module setters affects what build returns.
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            Preconditions.checkNotNull(storageModule);
            return this;
        }

        public Builder serviceModule(ServiceModule serviceModule) {
            Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder viewModelModule(ViewModelModule viewModelModule) {
            Preconditions.checkNotNull(viewModelModule);
            return this;
        }

        public Builder useCaseModule(UseCaseModule useCaseModule) {
            Preconditions.checkNotNull(useCaseModule);
            return this;
        }

        public Builder configModule(ConfigModule configModule) {
            Preconditions.checkNotNull(configModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder resourceModule(ResourceModule resourceModule) {
            Preconditions.checkNotNull(resourceModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            Preconditions.checkNotNull(databaseModule);
            return this;
        }

        public DashboardComponent build() {
            // Throws IllegalStateException if appComponent was never called, before
            // DashboardComponentImpl is touched.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return DashboardComponentImpl.builder().parent(graph).build();
        }
    }
}
