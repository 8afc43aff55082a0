/*
 * Fills the dependencies of FOXT_DeviceStateWiseCollectionActivity through static methods, each
 * storing its argument in one field of the activity: app states, Gson, a command PIN config, the
 * user and seven presenters. The presenter types come from the presenters package, not the
 * presenter package used by DeviceActivityInjector. Each field is written by one method only, so
 * the order of calls does not matter.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.google.gson.Gson;

import presenters.ReportPresenter;
import presenters.CommandPresenter;
import presenters.DevicePresenter;
import presenters.StatusPresenter;
import presenters.AlertPresenter;
import presenters.PositionPresenter;
import presenters.LiveLocationPresenter;

/**
 * Abstract and holding only static members, so it is never instantiated.
 */
public abstract class DeviceStateWiseCollectionActivityInjector {
    
    public static void injectAppStates(FOXT_DeviceStateWiseCollectionActivity object,
            AppStates appStates) {
        object.appStates = appStates;
    }
    
    public static void injectDevicePresenter(FOXT_DeviceStateWiseCollectionActivity object,
            DevicePresenter devicePresenter) {
        object.devicePresenter = devicePresenter;
    }
    
    public static void injectCommandPresenter(FOXT_DeviceStateWiseCollectionActivity object,
            CommandPresenter commandPresenter) {
        object.commandPresenter = commandPresenter;
    }
    
    public static void injectCommandPinConfig(FOXT_DeviceStateWiseCollectionActivity object,
            CommandPinConfig commandPinConfig) {
        object.commandPinConfig = commandPinConfig;
    }
    
    public static void injectPositionPresenter(FOXT_DeviceStateWiseCollectionActivity object,
            PositionPresenter positionPresenter) {
        object.positionPresenter = positionPresenter;
    }
    
    public static void injectStatusPresenter(FOXT_DeviceStateWiseCollectionActivity object,
            StatusPresenter statusPresenter) {
        object.statusPresenter = statusPresenter;
    }
    
    public static void injectAlertPresenter(FOXT_DeviceStateWiseCollectionActivity object,
            AlertPresenter alertPresenter) {
        object.alertPresenter = alertPresenter;
    }
    
    public static void injectGson(FOXT_DeviceStateWiseCollectionActivity object, Gson gson) {
        object.gson = gson;
    }
    
    public static void injectLiveLocationPresenter(FOXT_DeviceStateWiseCollectionActivity object,
            LiveLocationPresenter liveLocationPresenter) {
        object.liveLocationPresenter = liveLocationPresenter;
    }
    
    public static void injectReportPresenter(FOXT_DeviceStateWiseCollectionActivity object,
            ReportPresenter reportPresenter) {
        object.reportPresenter = reportPresenter;
    }
    
    /**
     * The user is written to currentUser rather than to a field named user.
     */
    public static void injectUser(FOXT_DeviceStateWiseCollectionActivity object, User user) {
        object.currentUser = user;
    }
}
