package com.beltadex.android.gpstracker;

/**
 * Bare for now: geofence list (dashboard menu action_geofences, navigation nav_geofences, device
 * map). Written whole under its own issue.
 */
public class FOXT_GeofenceCollectionActivity extends BaseActivity {
}
