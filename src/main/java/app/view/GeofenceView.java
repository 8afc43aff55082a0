/*
 * View contract requiring callbacks for a Geofence after it is deleted, created or updated.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Geofence;

public interface GeofenceView extends BaseView {
    void showGeofenceDeleted(Geofence geofence);

    void showGeofenceCreated(Geofence geofence);

    void showGeofenceUpdated(Geofence geofence);
}
