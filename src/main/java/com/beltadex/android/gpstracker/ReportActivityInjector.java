package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.EventPresenter;
import presenters.PositionPresenter;
import presenters.ReportDataPresenter;
import presenters.ReportPresenter;
import presenters.SharePresenter;

/**
 * Field setters for FOXT_ReportActivity. Several field names do not match the presenter types they
 * hold, so go by the parameter types.
 */
public abstract class ReportActivityInjector {

    public static void injectAppStates(FOXT_ReportActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectDataPresenter(FOXT_ReportActivity instance, PositionPresenter dataPresenter_) {
        instance.dataPresenter = dataPresenter_;
    }

    /**
     * sharePresenter receives a ReportPresenter.
     */
    public static void injectSharePresenter(FOXT_ReportActivity instance, ReportPresenter sharePresenter_) {
        instance.sharePresenter = sharePresenter_;
    }

    public static void injectGson(FOXT_ReportActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    /**
     * userDevicesPresenter receives a ReportDataPresenter.
     */
    public static void injectUserDevicesPresenter(FOXT_ReportActivity instance, ReportDataPresenter userDevicesPresenter_) {
        instance.userDevicesPresenter = userDevicesPresenter_;
    }

    /**
     * geofencePresenter receives an EventPresenter.
     */
    public static void injectGeofencePresenter(FOXT_ReportActivity instance, EventPresenter geofencePresenter_) {
        instance.geofencePresenter = geofencePresenter_;
    }

    /**
     * driverPresenter receives a SharePresenter.
     */
    public static void injectDriverPresenter(FOXT_ReportActivity instance, SharePresenter driverPresenter_) {
        instance.driverPresenter = driverPresenter_;
    }

    public static void injectReportsConfig(FOXT_ReportActivity instance, ReportsConfig reportsConfig_) {
        instance.reportsConfig = reportsConfig_;
    }

    public static void injectUser(FOXT_ReportActivity instance, User user_) {
        instance.user = user_;
    }
}
