package com.beltadex.android.gpstracker;

/**
 * Bare for now: own password reset, filled through app.di.ResetActivitiesInjector (no injector
 * yet). Written whole under its own issue.
 */
public class FOXT_ResetPasswordActivity extends BaseActivity {
}
