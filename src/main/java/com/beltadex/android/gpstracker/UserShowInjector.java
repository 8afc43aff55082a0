/*
 * Static setters that fill every dependency of FOXT_UserShowActivity. They cover app states, Gson,
 * the user, and the alert, tracking, command, command-send, notification, vehicle, place,
 * settings, session, fuel and account presenters. Each setter is one field assignment with no null
 * check, so any order works, but a field stays unset until its setter is called. Several setters
 * are named after a service while filling a presenter field: setAlertService fills alertPresenter
 * and setFuelService fills fuelPresenter.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenter.AccountPresenter;
import presenter.AlertPresenter;
import presenter.CommandPresenter;
import presenter.CommandSendPresenter;
import presenter.FuelPresenter;
import presenter.NotificationPresenter;
import presenter.PlacePresenter;
import presenter.SessionPresenter;
import presenter.SettingsPresenter;
import presenter.TrackingPresenter;
import presenter.VehiclePresenter;

public abstract class UserShowInjector {

    public static void setAppStates(FOXT_UserShowActivity activity, AppStates appStates) {
        activity.appStates = appStates;
    }

    public static void setAlertService(FOXT_UserShowActivity activity, AlertPresenter alertService) {
        activity.alertPresenter = alertService;
    }

    public static void setTrackingService(FOXT_UserShowActivity activity, TrackingPresenter trackingService) {
        activity.trackingPresenter = trackingService;
    }

    /**
     * CommandPresenter and CommandSendPresenter are separate fields. In DeviceMenuActivity the
     * first loads a device's command list and the second sends one chosen command.
     */
    public static void setCommandPresenter(FOXT_UserShowActivity activity, CommandPresenter commandPresenter) {
        activity.commandPresenter = commandPresenter;
    }

    public static void setCommandSendPresenter(FOXT_UserShowActivity activity, CommandSendPresenter commandSendPresenter) {
        activity.commandSendPresenter = commandSendPresenter;
    }

    public static void setNotificationService(FOXT_UserShowActivity activity, NotificationPresenter notificationService) {
        activity.notificationPresenter = notificationService;
    }

    public static void setVehicleService(FOXT_UserShowActivity activity, VehiclePresenter vehicleService) {
        activity.vehiclePresenter = vehicleService;
    }

    public static void setPlaceService(FOXT_UserShowActivity activity, PlacePresenter placeService) {
        activity.placePresenter = placeService;
    }

    public static void setSettingsService(FOXT_UserShowActivity activity, SettingsPresenter settingsService) {
        activity.settingsPresenter = settingsService;
    }

    public static void setGson(FOXT_UserShowActivity activity, Gson gson) {
        activity.gson = gson;
    }

    public static void setSessionPresenter(FOXT_UserShowActivity activity, SessionPresenter sessionPresenter) {
        activity.sessionPresenter = sessionPresenter;
    }

    public static void setUser(FOXT_UserShowActivity activity, User user) {
        activity.user = user;
    }

    /**
     * The value goes into fuelPresenter, a FuelPresenter, which is a different type from the
     * FuelCalculationPresenter used by the fuel calculation screen.
     */
    public static void setFuelService(FOXT_UserShowActivity activity, FuelPresenter fuelService) {
        activity.fuelPresenter = fuelService;
    }

    public static void setAccountService(FOXT_UserShowActivity activity, AccountPresenter accountService) {
        activity.accountPresenter = accountService;
    }

}
