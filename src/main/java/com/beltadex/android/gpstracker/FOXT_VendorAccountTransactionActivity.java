package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.VendorAccountTransactionPresenter;

/**
 * Bare for now: vendor account transactions (dashboard menu action_account_transactions). Holds
 * the fields VendorAccountTransactionInjector sets; written whole under its own issue.
 */
public class FOXT_VendorAccountTransactionActivity extends DialogBaseActivity {
    AppStates appStates;
    Gson gson;
    User user;
    VendorAccountTransactionPresenter presenter;
}
