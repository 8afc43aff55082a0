/*
 * Static setters that assign app state, Gson, the User and a transaction presenter directly into a
 * FOXT_VendorBillingSchedulerTransactionActivity's fields, one per method, in any order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.VendorBillingSchedulerTransactionPresenter;

public abstract class VendorBillingSchedulerTransactionActivityInjector {

    public static void injectAppStates(FOXT_VendorBillingSchedulerTransactionActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_VendorBillingSchedulerTransactionActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectUser(FOXT_VendorBillingSchedulerTransactionActivity instance, User user_) {
        instance.user = user_;
    }

    public static void injectTransactionPresenter(FOXT_VendorBillingSchedulerTransactionActivity instance, VendorBillingSchedulerTransactionPresenter transactionPresenter_) {
        // transactionPresenter holds the VendorBillingSchedulerTransactionPresenter passed in,
        // shared rather than copied.
        instance.transactionPresenter = transactionPresenter_;
    }
}
