/*
 * Static setters that assign app state, Gson, a ResetPinPresenter and the User straight into a
 * FOXT_ResetPinActivity's fields. Each does one assignment and nothing else.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.ResetPinPresenter;

public abstract class ResetPinActivityInjector {

    public static void injectAppStates(FOXT_ResetPinActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_ResetPinActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectPresenter(FOXT_ResetPinActivity instance, ResetPinPresenter presenter_) {
        // The field named presenter holds the ResetPinPresenter.
        instance.presenter = presenter_;
    }

    public static void injectUser(FOXT_ResetPinActivity instance, User user_) {
        instance.user = user_;
    }
}
