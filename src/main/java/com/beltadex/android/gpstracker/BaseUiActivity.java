package com.beltadex.android.gpstracker;

/**
 * Base of the device-menu screens; BaseActivity's and BaseActivity2's helpers are all they use.
 */
public abstract class BaseUiActivity extends BaseActivity {
}
