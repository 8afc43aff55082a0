/*
 * Follows the same build-then-inject flow as the notification component, for the points
 * transaction screen. build() requires the app graph. inject() hands each value over through
 * PointsTransactionActivityInjector setters rather than assigning fields. Each call makes a new
 * TransactionPresenter and rereads the user and app states from the static store.
 */
package di;

import com.beltadex.android.gpstracker.FOXT_PointsTransactionActivity;
import com.beltadex.android.gpstracker.PointsTransactionActivityInjector;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import dagger.internal.Preconditions;
import modules.TransactionModule;
import modules.ViewModule;
import presenters.TransactionPresenter;

/**
 * Fills FOXT_PointsTransactionActivity: its presenters over the graph's DeviceApi, the graph's Gson,
 * and the user and app states ReportsConfigStore keeps. The modules are only checked.
 */
public final class TransactionComponent {
    private final AppComponent graph;

    private TransactionComponent(AppComponent graph) {
        this.graph = graph;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(FOXT_PointsTransactionActivity activity) {
        PointsTransactionActivityInjector.setTransactionPresenter(activity, new TransactionPresenter(graph.deviceApi()));
        // Read when inject runs, so the screen gets whatever user the store holds at that moment.
        PointsTransactionActivityInjector.setUser(activity, ReportsConfigStore.getUser());
        PointsTransactionActivityInjector.setGson(activity, graph.gson());
        PointsTransactionActivityInjector.setAppStates(activity, ReportsConfigStore.getAppStates());
    }

    public static final class Builder {
        private AppComponent graph;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.graph = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder transactionModule(TransactionModule transactionModule) {
            // Only a null check; the module is dropped.
            Preconditions.checkNotNull(transactionModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            Preconditions.checkNotNull(viewModule);
            return this;
        }

        public TransactionComponent build() {
            // Throws IllegalStateException when no AppComponent was supplied.
            Preconditions.checkBuilderRequirement(graph, AppComponent.class);
            return new TransactionComponent(graph);
        }
    }
}
