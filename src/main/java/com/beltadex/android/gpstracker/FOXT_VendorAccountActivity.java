package com.beltadex.android.gpstracker;

/**
 * Bare for now: vendor account ("data" = VendorAccount JSON, dashboard menu action_vendorAccount).
 * Written whole under its own issue.
 */
public class FOXT_VendorAccountActivity extends BaseActivity {
}
