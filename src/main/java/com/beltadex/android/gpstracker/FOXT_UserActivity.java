package com.beltadex.android.gpstracker;

/**
 * Bare for now: user create (no extra) or edit ("data" = User JSON); holders.DialogPointsHolder
 * works on it. Written whole under its own issue.
 */
public class FOXT_UserActivity extends BaseActivity {
}
