/*
 * Provides static setters that place each dependency straight into a field of a
 * FOXT_DashboardActivity: eight presenters, the signed-in user, vendor details, command PIN
 * settings, the Gson and Picasso instances, the app states and the FCM token data. Each method
 * only assigns its argument to the matching field and keeps no state, so the caller chooses the
 * order and must call all of them before the activity reads those fields. Nothing is checked, and
 * a null argument leaves the field null. The methods are independent, so calling one twice simply
 * replaces the earlier value.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import presenters.AlertPresenter;
import presenters.DashboardPresenter;
import presenters.DevicePresenter;
import presenters.FcmPresenter;
import presenters.PointsPresenter;
import presenters.ReportPresenter;
import presenters.UserPresenter;
import presenters.VendorPresenter;

/**
 * Setters for the fifteen dependency fields of FOXT_DashboardActivity. Each writes one field.
 */
public abstract class DashboardActivityInjector {

    /**
     * These direct writes compile only while the activity's fields stay visible to this package;
     * making a field private breaks the matching setter.
     */
    public static void injectDashboardPresenter(FOXT_DashboardActivity instance, DashboardPresenter dashboardPresenter_) {
        instance.dashboardPresenter = dashboardPresenter_;
    }

    public static void injectVendorPresenter(FOXT_DashboardActivity instance, VendorPresenter vendorPresenter_) {
        instance.vendorPresenter = vendorPresenter_;
    }

    public static void injectDevicePresenter(FOXT_DashboardActivity instance, DevicePresenter devicePresenter_) {
        instance.devicePresenter = devicePresenter_;
    }

    public static void injectUserPresenter(FOXT_DashboardActivity instance, UserPresenter userPresenter_) {
        instance.userPresenter = userPresenter_;
    }

    public static void injectPointsPresenter(FOXT_DashboardActivity instance, PointsPresenter pointsPresenter_) {
        instance.pointsPresenter = pointsPresenter_;
    }

    public static void injectFcmPresenter(FOXT_DashboardActivity instance, FcmPresenter fcmPresenter_) {
        instance.fcmPresenter = fcmPresenter_;
    }

    public static void injectReportPresenter(FOXT_DashboardActivity instance, ReportPresenter reportPresenter_) {
        instance.reportPresenter = reportPresenter_;
    }

    public static void injectAlertPresenter(FOXT_DashboardActivity instance, AlertPresenter alertPresenter_) {
        instance.alertPresenter = alertPresenter_;
    }

    public static void injectUser(FOXT_DashboardActivity instance, User user_) {
        instance.user = user_;
    }

    public static void injectVendorPublicDetails(FOXT_DashboardActivity instance, VendorPublicDetails vendorDetails_) {
        instance.vendorDetails = vendorDetails_;
    }

    public static void injectCommandPinConfig(FOXT_DashboardActivity instance, CommandPinConfig commandPinConfig_) {
        instance.commandPinConfig = commandPinConfig_;
    }

    public static void injectGson(FOXT_DashboardActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectPicasso(FOXT_DashboardActivity instance, Picasso picasso_) {
        instance.picasso = picasso_;
    }

    public static void injectAppStates(FOXT_DashboardActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectFcmTokenData(FOXT_DashboardActivity instance, FcmTokenData fcmTokenData_) {
        instance.fcmTokenData = fcmTokenData_;
    }
}
