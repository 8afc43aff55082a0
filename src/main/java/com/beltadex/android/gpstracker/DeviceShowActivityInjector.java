/*
 * Static setters that fill a FOXT_DeviceShowActivity's fields with given presenters, app state,
 * Gson and the User. Each method writes exactly one field, with no null check, so the calls can
 * run in any order and the last call for a field wins. The fields must be visible within this
 * package.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.AttributePresenter;
import presenters.CommandPresenter;
import presenters.DevicePresenter;
import presenters.PropertyPresenter;
import presenters.DriverPresenter;
import presenters.GeofencePresenter;
import presenters.PermissionPresenter;

public abstract class DeviceShowActivityInjector {

    public static void injectAppStates(FOXT_DeviceShowActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    /**
     * Stores the AttributePresenter reference as given.
     */
    public static void injectAttributePresenter(FOXT_DeviceShowActivity instance, AttributePresenter attributePresenter_) {
        instance.attributePresenter = attributePresenter_;
    }

    /**
     * Stores the CommandPresenter in commandPresenter.
     */
    public static void injectCommandPresenter(FOXT_DeviceShowActivity instance, CommandPresenter commandPresenter_) {
        instance.commandPresenter = commandPresenter_;
    }

    /**
     * propertyPresenter holds a PropertyPresenter.
     */
    public static void injectPropertyPresenter(FOXT_DeviceShowActivity instance, PropertyPresenter propertyPresenter_) {
        instance.propertyPresenter = propertyPresenter_;
    }

    /**
     * devicePresenter holds a DevicePresenter.
     */
    public static void injectDevicePresenter(FOXT_DeviceShowActivity instance, DevicePresenter devicePresenter_) {
        instance.devicePresenter = devicePresenter_;
    }

    public static void injectDriverPresenter(FOXT_DeviceShowActivity instance, DriverPresenter driverPresenter_) {
        // The driver presenter is stored unchanged in driverPresenter.
        instance.driverPresenter = driverPresenter_;
    }

    public static void injectGeofencePresenter(FOXT_DeviceShowActivity instance, GeofencePresenter geofencePresenter_) {
        // geofencePresenter receives the GeofencePresenter reference.
        instance.geofencePresenter = geofencePresenter_;
    }

    public static void injectGson(FOXT_DeviceShowActivity instance, Gson gson_) {
        // The same Gson instance is shared, not copied, because only the reference is assigned.
        instance.gson = gson_;
    }

    public static void injectPermissionPresenter(FOXT_DeviceShowActivity instance, PermissionPresenter permissionPresenter_) {
        // permissionPresenter holds the PermissionPresenter passed in.
        instance.permissionPresenter = permissionPresenter_;
    }

    public static void injectUser(FOXT_DeviceShowActivity instance, User user_) {
        // The activity keeps this User reference directly.
        instance.user = user_;
    }
}
