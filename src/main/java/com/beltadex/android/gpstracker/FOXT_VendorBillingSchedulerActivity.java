package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.VendorBillingSchedulerPresenter;

/**
 * Bare for now: vendor billing schedulers (dashboard menu action_billing_transactions). Holds the
 * fields VendorBillingSchedulerActivityInjector sets; written whole under its own issue.
 */
public class FOXT_VendorBillingSchedulerActivity extends DialogBaseActivity {
    AppStates appStates;
    Gson gson;
    User user;
    VendorBillingSchedulerPresenter schedulerPresenter;
}
