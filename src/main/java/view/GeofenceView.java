/*
 * Two abstract callbacks through which a presenter hands the screen raw lists: the device's
 * geofences and its travels through them. Neither has a default, so an implementor must provide
 * both.
 */
package view;

import java.util.List;

import app.view.BaseView;

/**
 * Geofence lists for the one-device map (FOXT_MapPerDeviceActivity): the geofences of the device
 * and its travels through them.
 */
public interface GeofenceView extends BaseView {
    void showGeofenceList(List geofences);

    void showGeofenceTravels(List geofenceTravels);
}
