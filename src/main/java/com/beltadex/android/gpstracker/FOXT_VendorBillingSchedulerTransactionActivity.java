package com.beltadex.android.gpstracker;

import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorBillingScheduler;
import com.beltadex.android.gpstracker.mvp.model.VendorBillingSchedulerTransaction;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;

import app.di.AppComponentImpl;
import presenters.VendorBillingSchedulerTransactionPresenter;

/**
 * The charges of the billing schedulers (dashboard menu action_vendor_billing_transactions; a
 * scheduler's own from the schedulers list, "data" = the VendorBillingScheduler) in a span: a vendor
 * sees its own, an admin everyone's; viewed, downloaded or mailed.
 */
public class FOXT_VendorBillingSchedulerTransactionActivity extends ExportListActivity {
    AppStates appStates;
    Gson gson;
    User user;
    VendorBillingSchedulerTransactionPresenter transactionPresenter;

    private long schedulerId;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        VendorBillingSchedulerTransactionActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        VendorBillingSchedulerTransactionActivityInjector.injectGson(this, graph.gson());
        VendorBillingSchedulerTransactionActivityInjector.injectUser(this, ReportsConfigStore.getUser());
        VendorBillingSchedulerTransactionActivityInjector.injectTransactionPresenter(this,
                new VendorBillingSchedulerTransactionPresenter(graph.deviceApi()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupList(user, "Billing Transactions", null);
        VendorBillingScheduler scheduler = (VendorBillingScheduler) parseExtraData(gson, VendorBillingScheduler.class);
        if (scheduler != null) {
            schedulerId = scheduler.getId();
            setToolbarSubtitle("Scheduler #" + schedulerId);
        }
        transactionPresenter.attachView(this);
    }

    private long userId() {
        return UserRoles.isAdmin(user) ? 0 : user.getId();
    }

    @Override
    protected void fetch(boolean mail, String contentType) {
        transactionPresenter.fetchTransactions(contentType, userId(), DateConverter.toServerFormat(fromDate),
                DateConverter.toServerFormat(toDate), schedulerId, mail);
    }

    @Override
    protected String exportUrl() {
        return AppConstants.SERVER_URL + "vendorBillingSchedulerTransaction/getTransactions?userId=" + userId()
                + "&vendorBillingSchedulerId=" + schedulerId;
    }

    @Override
    protected String exportName() {
        return "billing_transactions";
    }

    @Override
    protected String describe(Object row) {
        VendorBillingSchedulerTransaction transaction = (VendorBillingSchedulerTransaction) row;
        return DateFormatter.formatDateTime(timeZone(), transaction.getTransactionTime()) + "  "
                + DateFormatter.formatAmount(transaction.getAmount()) + "  " + transaction.getStatus();
    }

    @Override
    protected void onDestroy() {
        transactionPresenter.detachView();
        super.onDestroy();
    }
}
