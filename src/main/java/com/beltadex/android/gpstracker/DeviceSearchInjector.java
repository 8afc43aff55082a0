/*
 * Static setters that write app states, presenter, Gson and user into fields of
 * FOXT_DeviceSearchActivity from outside the activity.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.DeviceSearchPresenter;

public abstract class DeviceSearchInjector {

    /**
     * Each setter is a plain assignment with no checks, so null is accepted and the last call
     * wins.
     */
    public static void setStates(FOXT_DeviceSearchActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setPresenter(FOXT_DeviceSearchActivity instance, DeviceSearchPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setGson(FOXT_DeviceSearchActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setUser(FOXT_DeviceSearchActivity instance, User user) {
        instance.user = user;
    }


}
