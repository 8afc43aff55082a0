/*
 * Static setters that write app states, Gson, user and presenter directly into fields of
 * FOXT_UserCollectionActivity from outside the activity.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.UserCollectionPresenter;

public abstract class UserCollectionInjector {

    /**
     * Each setter is a plain field write with no checks: null is stored as given and a later call
     * replaces the value.
     */
    public static void setStates(FOXT_UserCollectionActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setGson(FOXT_UserCollectionActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setUser(FOXT_UserCollectionActivity instance, User user) {
        instance.user = user;
    }

    public static void setPresenter(FOXT_UserCollectionActivity instance, UserCollectionPresenter presenter) {
        instance.presenter = presenter;
    }


}
