/*
 * Static setters that write presenters, app state, a command PIN configuration, Gson, Picasso and
 * the User into a FOXT_NestedUserDashboardActivity's fields. Each method performs exactly one
 * assignment and checks nothing, so the order of calls does not matter and a repeated call
 * replaces the stored value. The fields must stay reachable from this package.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import presenters.DevicePresenter;
import presenters.DeviceListPresenter;
import presenters.VendorPresenter;
import presenters.SharePresenter;
import presenters.DashboardPresenter;
import presenters.StatePresenter;

public abstract class NestedUserDashboardActivityInjector {

    public static void injectAppStates(FOXT_NestedUserDashboardActivity instance, AppStates appStates_) {
        // Stores the AppStates reference as given.
        instance.appStates = appStates_;
    }

    /**
     * devicePresenter holds a DevicePresenter, while deviceListPresenter below holds the
     * DeviceListPresenter.
     */
    public static void injectDevicePresenter(FOXT_NestedUserDashboardActivity instance, DevicePresenter devicePresenter_) {
        instance.devicePresenter = devicePresenter_;
    }

    public static void injectCommandPinConfig(FOXT_NestedUserDashboardActivity instance, CommandPinConfig commandPinConfig_) {
        // commandPinConfig holds the CommandPinConfig object passed in, shared rather than copied.
        instance.commandPinConfig = commandPinConfig_;
    }

    /**
     * vendorPresenter holds a VendorPresenter.
     */
    public static void injectVendorPresenter(FOXT_NestedUserDashboardActivity instance, VendorPresenter vendorPresenter_) {
        instance.vendorPresenter = vendorPresenter_;
    }

    public static void injectDeviceListPresenter(FOXT_NestedUserDashboardActivity instance, DeviceListPresenter deviceListPresenter_) {
        // deviceListPresenter receives the DeviceListPresenter.
        instance.deviceListPresenter = deviceListPresenter_;
    }

    public static void injectGson(FOXT_NestedUserDashboardActivity instance, Gson gson_) {
        // The Gson reference is assigned as is.
        instance.gson = gson_;
    }

    /**
     * Takes a Picasso instance and stores it in the picasso field.
     */
    public static void injectPicasso(FOXT_NestedUserDashboardActivity instance, Picasso picasso_) {
        instance.picasso = picasso_;
    }

    public static void injectSharePresenter(FOXT_NestedUserDashboardActivity instance, SharePresenter sharePresenter_) {
        // sharePresenter holds the SharePresenter passed in.
        instance.sharePresenter = sharePresenter_;
    }

    public static void injectUser(FOXT_NestedUserDashboardActivity instance, User user_) {
        // The activity keeps this User reference directly.
        instance.user = user_;
    }

    public static void injectUserDevicesPresenter(FOXT_NestedUserDashboardActivity instance, DashboardPresenter userDevicesPresenter_) {
        // The field userDevicesPresenter is typed and filled as a DashboardPresenter.
        instance.userDevicesPresenter = userDevicesPresenter_;
    }

    /**
     * statePresenter holds a StatePresenter.
     */
    public static void injectStatePresenter(FOXT_NestedUserDashboardActivity instance, StatePresenter statePresenter_) {
        instance.statePresenter = statePresenter_;
    }
}
