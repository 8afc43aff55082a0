package com.beltadex.android.gpstracker;

/**
 * Bare for now: device list (dashboard menu action_all_devices; "data" = User JSON for a user's
 * devices). Written whole under its own issue.
 */
public class FOXT_DeviceCollectionActivity extends BaseActivity {
}
