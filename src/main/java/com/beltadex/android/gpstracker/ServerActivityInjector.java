/*
 * Static setters that write app state, Gson, a ServerPresenter and the User directly into a
 * FOXT_ServerActivity's fields, one field per method.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.ServerPresenter;

public abstract class ServerActivityInjector {

    public static void injectAppStates(FOXT_ServerActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_ServerActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectServerPresenter(FOXT_ServerActivity instance, ServerPresenter serverPresenter_) {
        // serverPresenter receives the ServerPresenter reference unchanged.
        instance.serverPresenter = serverPresenter_;
    }

    public static void injectUser(FOXT_ServerActivity instance, User user_) {
        instance.user = user_;
    }
}
