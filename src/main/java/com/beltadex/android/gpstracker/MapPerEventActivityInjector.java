/*
 * Static setters that place given presenters, app state, Gson and the User into a
 * FOXT_MapPerEventActivity's fields. Every method is a single assignment with no null check, so
 * callers may invoke them in any order, and a repeated call overwrites the field. Direct field
 * access means the fields cannot be private.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.DevicePresenter;
import presenters.GeofencePresenter;
import presenters.MapPresenter;
import presenters.PlaybackPresenter;
import presenters.ReportPresenter;
import presenters.UserDevicesPresenter;

public abstract class MapPerEventActivityInjector {

    public static void injectAppStates(FOXT_MapPerEventActivity instance, AppStates appStates_) {
        // Stores the AppStates reference as given.
        instance.appStates = appStates_;
    }

    /**
     * The field playbackPresenter holds a PlaybackPresenter.
     */
    public static void injectPlaybackPresenter(FOXT_MapPerEventActivity instance, PlaybackPresenter playbackPresenter_) {
        instance.playbackPresenter = playbackPresenter_;
    }

    public static void injectDevicePresenter(FOXT_MapPerEventActivity instance, DevicePresenter devicePresenter_) {
        // devicePresenter receives the DevicePresenter unchanged.
        instance.devicePresenter = devicePresenter_;
    }

    public static void injectGson(FOXT_MapPerEventActivity instance, Gson gson_) {
        // Only the Gson reference is assigned, so the instance is shared with the caller.
        instance.gson = gson_;
    }

    /**
     * Stores a UserDevicesPresenter in userDevicesPresenter.
     */
    public static void injectUserDevicesPresenter(FOXT_MapPerEventActivity instance, UserDevicesPresenter userDevicesPresenter_) {
        instance.userDevicesPresenter = userDevicesPresenter_;
    }

    public static void injectMapPresenter(FOXT_MapPerEventActivity instance, MapPresenter mapPresenter_) {
        // mapPresenter holds the MapPresenter passed in.
        instance.mapPresenter = mapPresenter_;
    }

    /**
     * Stores a ReportPresenter in reportPresenter.
     */
    public static void injectReportPresenter(FOXT_MapPerEventActivity instance, ReportPresenter reportPresenter_) {
        instance.reportPresenter = reportPresenter_;
    }

    public static void injectUser(FOXT_MapPerEventActivity instance, User user_) {
        // The activity keeps this User object directly.
        instance.user = user_;
    }

    /**
     * Stores a GeofencePresenter in geofencePresenter.
     */
    public static void injectGeofencePresenter(FOXT_MapPerEventActivity instance, GeofencePresenter geofencePresenter_) {
        instance.geofencePresenter = geofencePresenter_;
    }
}
