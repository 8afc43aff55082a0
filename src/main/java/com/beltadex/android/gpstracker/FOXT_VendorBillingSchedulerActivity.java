/*
 * Lists vendor billing schedulers through the shared ExportListActivity screen, filtered by status
 * over a date span, and can download or mail them. onCreate fills fields in inject, builds the
 * list with four status labels and makes a row tap open
 * FOXT_VendorBillingSchedulerTransactionActivity with that scheduler. The base class calls fetch,
 * exportUrl, exportName and describe, and each reads the spinner through status(). Unlike the
 * account transactions, no user id is sent.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.TRANSACTION_STATUS;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorBillingScheduler;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import java.util.Arrays;

import app.di.AppComponentImpl;
import presenters.VendorBillingSchedulerPresenter;

/**
 * The vendors' billing schedulers (dashboard menu action_billing_transactions, admins): all, or of
 * one status, scheduled in a span; viewed, downloaded or mailed. A tap opens a scheduler's charges.
 */
public class FOXT_VendorBillingSchedulerActivity extends ExportListActivity {
    /**
     * Index-aligned with the four labels passed to setupList, where position 0 "All" maps to null,
     * meaning no status filter.
     */
    private static final TRANSACTION_STATUS[] STATUSES = {null, TRANSACTION_STATUS.PENDING, TRANSACTION_STATUS.SUCCESS, TRANSACTION_STATUS.FAILED};

    AppStates appStates;
    Gson gson;
    User user;
    VendorBillingSchedulerPresenter schedulerPresenter;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        // Fields are set before setupList and the click listener, which use user and gson.
        VendorBillingSchedulerActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        VendorBillingSchedulerActivityInjector.injectGson(this, graph.gson());
        VendorBillingSchedulerActivityInjector.injectUser(this, ReportsConfigStore.getUser());
        VendorBillingSchedulerActivityInjector.injectSchedulerPresenter(this, new VendorBillingSchedulerPresenter(graph.deviceApi()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupList(user, "Billing Schedulers", Arrays.asList("All", "Pending", "Success", "Failed"));
        // rows holds the loaded schedulers in list order, so the tapped position picks the
        // scheduler passed as Gson "data".
        listRows.setOnItemClickListener((parent, view, position, id) ->
                startActivityWithGson(gson, rows.get(position), null, FOXT_VendorBillingSchedulerTransactionActivity.class, false));
        schedulerPresenter.attachView(this);
    }

    private TRANSACTION_STATUS status() {
        // The spinner position indexes STATUSES directly, so the spinner must keep exactly these
        // four labels in this order.
        return STATUSES[spinnerFilter.getSelectedItemPosition()];
    }

    @Override
    protected void fetch(boolean mail, String contentType) {
        // The dates are fromDate and toDate from the base screen, in server format; a null status
        // asks for every status.
        schedulerPresenter.fetchSchedulers(contentType, DateConverter.toServerFormat(fromDate), DateConverter.toServerFormat(toDate), status(), mail);
    }

    @Override
    protected String exportUrl() {
        // The query string starts with "?" only when a status is chosen; "All" exports the bare
        // path.
        return AppConstants.SERVER_URL + "vendorBillingScheduler/getTransactions" + (status() != null ? "?transactionStatus=" + status() : "");
    }

    @Override
    protected String exportName() {
        return "billing_schedulers";
    }

    @Override
    protected String describe(Object row) {
        VendorBillingScheduler scheduler = (VendorBillingScheduler) row;
        // Rows must be VendorBillingScheduler. Each line reads scheduled time, "#" with the id,
        // amount and status, separated by two spaces.
        return DateFormatter.formatDateTime(timeZone(), scheduler.getScheduledTime()) + "  #" + scheduler.getId() + "  "
                + DateFormatter.formatAmount(scheduler.getAmount()) + "  " + scheduler.getStatus();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops late results from reaching a destroyed activity.
        schedulerPresenter.detachView();
        super.onDestroy();
    }
}
