/*
 * Static setters that place dependencies built elsewhere into a FOXT_CsvOperationsActivity by
 * writing its fields directly. Each method assigns one field and does nothing else, so the calls
 * can come in any order, and a repeated call replaces the earlier value. The fields must stay
 * visible to this package for these assignments to compile.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.DevicePresenter;
import presenters.ThirdPartyExpiryPresenter;

public abstract class CsvOperationsActivityInjector {

    public static void injectAppStates(FOXT_CsvOperationsActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    /**
     * devicePresenter holds a DevicePresenter.
     */
    public static void injectDevicePresenter(FOXT_CsvOperationsActivity instance, DevicePresenter devicePresenter_) {
        instance.devicePresenter = devicePresenter_;
    }

    public static void injectGson(FOXT_CsvOperationsActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectUser(FOXT_CsvOperationsActivity instance, User user_) {
        // The reference itself is stored, so later changes to that User object are seen by the
        // activity.
        instance.user = user_;
    }

    /**
     * expiryPresenter holds a ThirdPartyExpiryPresenter.
     */
    public static void injectExpiryPresenter(FOXT_CsvOperationsActivity instance, ThirdPartyExpiryPresenter expiryPresenter_) {
        instance.expiryPresenter = expiryPresenter_;
    }
}
