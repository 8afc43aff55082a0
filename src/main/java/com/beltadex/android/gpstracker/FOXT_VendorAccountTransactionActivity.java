/*
 * Lists vendor account transactions through the shared ExportListActivity screen, and can download
 * or mail them. onCreate fills fields in inject and builds the list with three filter labels. The
 * base class calls fetch, exportUrl, exportName and describe. Each of these reads the spinner
 * through type(), so what is fetched, exported and shown always uses the same filter.
 * UserRoles.isAdmin(user) is sent as actionBy in both the fetch and the URL.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.ACCOUNT_TRANSACTION_TYPE;
import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorAccountTransaction;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;

import java.util.Arrays;

import app.di.AppComponentImpl;
import presenters.VendorAccountTransactionPresenter;

/**
 * The transactions of the vendor's account (dashboard menu action_account_transactions), or for an
 * admin, who has no account, those he made: all, or only credits or debits, over a span; viewed,
 * downloaded or mailed.
 */
public class FOXT_VendorAccountTransactionActivity extends ExportListActivity {
    /**
     * Index-aligned with the labels passed to setupList: 0 "All" maps to null, meaning no filter,
     * 1 to CREDIT and 2 to DEBIT. Adding a label needs an entry here at the same index.
     */
    private static final ACCOUNT_TRANSACTION_TYPE[] TYPES = {null, ACCOUNT_TRANSACTION_TYPE.CREDIT, ACCOUNT_TRANSACTION_TYPE.DEBIT};

    AppStates appStates;
    Gson gson;
    User user;
    VendorAccountTransactionPresenter presenter;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        // Fields are set before setupList, which is handed user.
        VendorAccountTransactionInjector.setStates(this, ReportsConfigStore.getAppStates());
        VendorAccountTransactionInjector.setGson(this, graph.gson());
        VendorAccountTransactionInjector.setUser(this, ReportsConfigStore.getUser());
        VendorAccountTransactionInjector.setPresenter(this, new VendorAccountTransactionPresenter(graph.deviceApi()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupList(user, "Account Transactions", Arrays.asList("All", "Credits", "Debits"));
        presenter.attachView(this);
    }

    private ACCOUNT_TRANSACTION_TYPE type() {
        // The selected spinner position indexes TYPES directly, so the spinner must hold exactly
        // these three labels.
        return TYPES[spinnerFilter.getSelectedItemPosition()];
    }

    @Override
    protected void fetch(boolean mail, String contentType) {
        // The dates are fromDate and toDate from the base screen, converted to the server's
        // format.
        presenter.fetchTransactions(contentType, user.getId(), UserRoles.isAdmin(user), DateConverter.toServerFormat(fromDate),
                DateConverter.toServerFormat(toDate), type(), mail);
    }

    @Override
    protected String exportUrl() {
        // Only the user, actionBy and type filters go into the URL. For example, with "All"
        // selected, user id 7 and no admin role it yields
        // "...getTransactions?userId=7&actionBy=false".
        return AppConstants.SERVER_URL + "vendorAccountTransaction/getTransactions?userId=" + user.getId() + "&actionBy=" + UserRoles.isAdmin(user)
                + (type() != null ? "&transactionType=" + type() : "");
    }

    @Override
    protected String exportName() {
        return "account_transactions";
    }

    @Override
    protected String describe(Object row) {
        // Rows must be VendorAccountTransaction. Each line reads time, type and amount, separated
        // by two spaces, with the time in the base screen's timeZone().
        VendorAccountTransaction transaction = (VendorAccountTransaction) row;
        return DateFormatter.formatDateTime(timeZone(), transaction.getTransactionTime()) + "  " + transaction.getType() + "  "
                + DateFormatter.formatAmount(transaction.getAmount());
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops late results from reaching a destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }
}
