/*
 * Static setters that write app state, Gson, the User and a VendorBillingSchedulerPresenter
 * straight into a FOXT_VendorBillingSchedulerActivity's fields. Each does one assignment, with no
 * null check.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.VendorBillingSchedulerPresenter;

public abstract class VendorBillingSchedulerActivityInjector {

    public static void injectAppStates(FOXT_VendorBillingSchedulerActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_VendorBillingSchedulerActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectUser(FOXT_VendorBillingSchedulerActivity instance, User user_) {
        instance.user = user_;
    }

    public static void injectSchedulerPresenter(FOXT_VendorBillingSchedulerActivity instance, VendorBillingSchedulerPresenter schedulerPresenter_) {
        // schedulerPresenter receives the VendorBillingSchedulerPresenter reference unchanged.
        instance.schedulerPresenter = schedulerPresenter_;
    }
}
