/*
 * The default SharedPreferences are read once to set the two radio groups, and every change is
 * written back at once with apply, so no save button is needed. Any stored value other than
 * "default" selects the second button of its group. The buttons below only open other activities,
 * each passing false to startActivityOptionalFinish.
 */
package com.beltadex.android.gpstracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;

import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;

import in.beltadex.beltadex.gpstracker.R;

/**
 * App settings (drawer nav_settings): the dashboard layout ("dashboard": "default" or "custom") and
 * its pie chart slicing ("dashboard_slicing": "without_percentage" or "default" for percentages), the
 * preferences the dashboards read when they resume; and the way to the user's own screens (profile,
 * vendor logo and banner for vendors, password, command PIN, scheduled reports).
 */
public class FOXT_SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_settings);
        setupToolbar(findViewById(R.id.toolbar), "Settings", null, true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        RadioGroup dashboard = findViewById(R.id.groupDashboard);
        RadioGroup slicing = findViewById(R.id.groupSlicing);
        // Missing values fall back to "default" for the layout and "without_percentage" for the
        // slicing, so a fresh install checks the default dashboard and the equal-slice button.
        dashboard.check("default".equals(preferences.getString("dashboard", "default")) ? R.id.dashboardDefault : R.id.dashboardCustom);
        slicing.check("default".equals(preferences.getString("dashboard_slicing", "without_percentage")) ? R.id.slicingPercentage : R.id.slicingEqual);
        // The listeners are set after the initial check calls, so restoring the saved selection
        // writes nothing back.
        dashboard.setOnCheckedChangeListener((group, id) ->
                preferences.edit().putString("dashboard", id == R.id.dashboardDefault ? "default" : "custom").apply());
        slicing.setOnCheckedChangeListener((group, id) ->
                preferences.edit().putString("dashboard_slicing", id == R.id.slicingPercentage ? "default" : "without_percentage").apply());

        // For non-vendors the vendor button is GONE, taking no space; UserRoles.isVendor decides
        // this from the stored user.
        findViewById(R.id.btnVendorProfile).setVisibility(UserRoles.isVendor(ReportsConfigStore.getUser()) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnProfile).setOnClickListener(v -> startActivityOptionalFinish(FOXT_ProfileActivity.class, false));
        findViewById(R.id.btnVendorProfile).setOnClickListener(v -> startActivityOptionalFinish(FOXT_VendorProfileActivity.class, false));
        findViewById(R.id.btnChangePassword).setOnClickListener(v -> startActivityOptionalFinish(FOXT_ResetPasswordActivity.class, false));
        findViewById(R.id.btnCommandPin).setOnClickListener(v -> startActivityOptionalFinish(FOXT_ResetPinActivity.class, false));
        findViewById(R.id.btnScheduledReports).setOnClickListener(v -> startActivityOptionalFinish(FOXT_ReportSchedulersCollectionActivity.class, false));
    }
}
