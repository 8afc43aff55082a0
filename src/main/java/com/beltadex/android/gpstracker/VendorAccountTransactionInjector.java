/*
 * Static setters that assign app states, Gson, user and presenter straight to fields of
 * FOXT_VendorAccountTransactionActivity, letting these dependencies be supplied from outside the
 * activity.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.VendorAccountTransactionPresenter;

public abstract class VendorAccountTransactionInjector {

    /**
     * Each setter is a plain field assignment without validation, so null is stored as passed and
     * repeated calls keep only the last value.
     */
    public static void setStates(FOXT_VendorAccountTransactionActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setGson(FOXT_VendorAccountTransactionActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setUser(FOXT_VendorAccountTransactionActivity instance, User user) {
        instance.user = user;
    }

    public static void setPresenter(FOXT_VendorAccountTransactionActivity instance, VendorAccountTransactionPresenter presenter) {
        instance.presenter = presenter;
    }


}
