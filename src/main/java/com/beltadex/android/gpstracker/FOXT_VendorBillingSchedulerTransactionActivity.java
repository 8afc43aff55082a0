package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.VendorBillingSchedulerTransactionPresenter;

/**
 * Bare for now: vendor billing scheduler transactions (dashboard menu
 * action_vendor_billing_transactions). Holds the fields
 * VendorBillingSchedulerTransactionActivityInjector sets; written whole under its own issue.
 */
public class FOXT_VendorBillingSchedulerTransactionActivity extends DialogBaseActivity {
    AppStates appStates;
    Gson gson;
    User user;
    VendorBillingSchedulerTransactionPresenter transactionPresenter;
}
