/*
 * Static setters that place each dependency of FOXT_DeviceGenericUpdatesActivity directly into its
 * fields: app states, Gson, the user, and the device, place, tracking, preference and session
 * presenters. Nothing is checked, so null is accepted and the calls may come in any order. The
 * activity can only use a dependency after its setter has run. The field written is the one named
 * in each body, whatever the parameter is called: setDeviceRepository fills devicePresenter and
 * setReportRepository fills placePresenter.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenter.DevicePresenter;
import presenter.PlacePresenter;
import presenter.PreferencePresenter;
import presenter.SessionPresenter;
import presenter.TrackingPresenter;

/**
 * Has only static members, so it is used without creating instances.
 */
public abstract class DeviceGenericUpdatesInjector {

    public static void setAppStates(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, AppStates appStates) {
        deviceGenericUpdatesActivity.appStates = appStates;
    }

    public static void setTrackingClient(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, TrackingPresenter trackingClient) {
        deviceGenericUpdatesActivity.trackingPresenter = trackingClient;
    }

    public static void setDeviceRepository(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, DevicePresenter deviceRepository) {
        deviceGenericUpdatesActivity.devicePresenter = deviceRepository;
    }

    public static void setReportRepository(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, PlacePresenter reportRepository) {
        deviceGenericUpdatesActivity.placePresenter = reportRepository;
    }

    public static void setGson(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, Gson gson) {
        deviceGenericUpdatesActivity.gson = gson;
    }

    public static void setPreferenceStore(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, PreferencePresenter preferenceStore) {
        deviceGenericUpdatesActivity.preferencePresenter = preferenceStore;
    }

    public static void setSessionManager(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, SessionPresenter sessionManager) {
        deviceGenericUpdatesActivity.sessionPresenter = sessionManager;
    }

    public static void setUser(FOXT_DeviceGenericUpdatesActivity deviceGenericUpdatesActivity, User user) {
        deviceGenericUpdatesActivity.user = user;
    }

}
