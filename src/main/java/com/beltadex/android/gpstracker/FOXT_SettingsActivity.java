package com.beltadex.android.gpstracker;

/**
 * Bare for now: app settings (navigation nav_settings; the dashboard reads its "dashboard" and
 * "dashboard_slicing" preferences). Written whole under its own issue.
 */
public class FOXT_SettingsActivity extends BaseActivity {
}
