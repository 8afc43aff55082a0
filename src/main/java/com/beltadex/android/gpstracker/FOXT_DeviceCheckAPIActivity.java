package com.beltadex.android.gpstracker;

/**
 * Bare for now: device API check ("data" = Device JSON, admin long tap in the device search).
 * Written whole under its own issue.
 */
public class FOXT_DeviceCheckAPIActivity extends BaseActivity {
}
