/*
 * Fills the dependencies of FOXT_DeviceActivity, one static method per field: app states, Gson,
 * the user and twelve presenters from the presenter package. Each method only stores the reference
 * it is given in the activity's matching field, with no null check. Each writes a different field,
 * so the calls can run in any order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CommandPresenter;
import presenter.DeviceDetailsPresenter;
import presenter.DevicePresenter;
import presenter.DriverPresenter;
import presenter.GeofencePresenter;
import presenter.GroupPresenter;
import presenter.MaintenancePresenter;
import presenter.NotificationPresenter;
import presenter.PositionPresenter;
import presenter.ReportPresenter;
import presenter.SessionPresenter;

/**
 * Abstract and holding only static members, so it is never instantiated.
 */
public abstract class DeviceActivityInjector {
    
    /**
     * Stores the caller's AppStates reference itself, so the activity shares that object with
     * whoever passed it.
     */
    public static void injectAppStates(FOXT_DeviceActivity object, AppStates appStates) {
        object.appStates = appStates;
    }
    
    public static void injectDevicePresenter(FOXT_DeviceActivity object, DevicePresenter devicePresenter) {
        object.devicePresenter = devicePresenter;
    }
    
    /**
     * Details presenter and device presenter are separate objects in separate fields.
     */
    public static void injectDeviceDetailsPresenter(FOXT_DeviceActivity object,
            DeviceDetailsPresenter deviceDetailsPresenter) {
        object.deviceDetailsPresenter = deviceDetailsPresenter;
    }
    
    public static void injectCommandPresenter(FOXT_DeviceActivity object, CommandPresenter commandPresenter) {
        object.commandPresenter = commandPresenter;
    }
    
    public static void injectPositionPresenter(FOXT_DeviceActivity object, PositionPresenter positionPresenter) {
        object.positionPresenter = positionPresenter;
    }
    
    public static void injectGroupPresenter(FOXT_DeviceActivity object, GroupPresenter groupPresenter) {
        object.groupPresenter = groupPresenter;
    }
    
    public static void injectNotificationPresenter(FOXT_DeviceActivity object, NotificationPresenter notificationPresenter) {
        object.notificationPresenter = notificationPresenter;
    }
    
    public static void injectGeofencePresenter(FOXT_DeviceActivity object, GeofencePresenter geofencePresenter) {
        object.geofencePresenter = geofencePresenter;
    }
    
    public static void injectDriverPresenter(FOXT_DeviceActivity object, DriverPresenter driverPresenter) {
        object.driverPresenter = driverPresenter;
    }
    
    public static void injectMaintenancePresenter(FOXT_DeviceActivity object, MaintenancePresenter maintenancePresenter) {
        object.maintenancePresenter = maintenancePresenter;
    }
    
    public static void injectGson(FOXT_DeviceActivity object, Gson gson) {
        object.gson = gson;
    }
    
    public static void injectAttributePresenter(FOXT_DeviceActivity object, AttributePresenter attributePresenter) {
        object.attributePresenter = attributePresenter;
    }
    
    public static void injectSessionPresenter(FOXT_DeviceActivity object, SessionPresenter sessionPresenter) {
        object.sessionPresenter = sessionPresenter;
    }
    
    public static void injectReportPresenter(FOXT_DeviceActivity object, ReportPresenter reportPresenter) {
        object.reportPresenter = reportPresenter;
    }
    
    /**
     * The user goes into the activity's field named user.
     */
    public static void injectUser(FOXT_DeviceActivity object, User user) {
        object.user = user;
    }
}
