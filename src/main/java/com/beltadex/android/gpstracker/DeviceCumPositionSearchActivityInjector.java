/*
 * Static setters that write given objects straight into fields of a
 * FOXT_DeviceCumPositionSearchActivity. Each method assigns one field, with no null check and no
 * required order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.CommandPresenter;
import presenters.DeviceListPresenter;
import presenters.PositionPresenter;

public abstract class DeviceCumPositionSearchActivityInjector {

    public static void injectAppStates(FOXT_DeviceCumPositionSearchActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    /**
     * The positionPresenter field receives a CommandPresenter, while the PositionPresenter goes to
     * searchPresenter below.
     */
    public static void injectPositionPresenter(FOXT_DeviceCumPositionSearchActivity instance, CommandPresenter positionPresenter_) {
        instance.positionPresenter = positionPresenter_;
    }

    public static void injectSearchPresenter(FOXT_DeviceCumPositionSearchActivity instance, PositionPresenter searchPresenter_) {
        instance.searchPresenter = searchPresenter_;
    }

    /**
     * positionSearchPresenter is typed as a DeviceListPresenter.
     */
    public static void injectPositionSearchPresenter(FOXT_DeviceCumPositionSearchActivity instance, DeviceListPresenter positionSearchPresenter_) {
        instance.positionSearchPresenter = positionSearchPresenter_;
    }

    public static void injectGson(FOXT_DeviceCumPositionSearchActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectCurrentUser(FOXT_DeviceCumPositionSearchActivity instance, User user_) {
        // The User goes into the field currentUser, not a field named user.
        instance.currentUser = user_;
    }
}
