package com.beltadex.android.gpstracker;

/**
 * Bare for now: device charts ("data" = Device JSON, device menu "Charts"). Written whole under
 * its own issue.
 */
public class FOXT_DeviceChartActivity extends BaseActivity {
}
