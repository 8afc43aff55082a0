/*
 * Assigns the dashboard activity's lists, refresh layouts, switcher, layouts, counters, button,
 * charts and progress layout from the inflated view. It does this once, in the constructor, after
 * the parent binding has bound the navigation drawer's views. Each lookup throws an error that
 * names the field if the view is missing or its type does not match, so a layout change surfaces
 * at bind time rather than later.
 */
package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.pkmmte.view.CircularImageView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import in.beltadex.beltadex.gpstracker.R;

import butterknife.internal.Utils;

public class FOXT_DashboardActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
    private FOXT_DashboardActivity activity;

    public FOXT_DashboardActivity_ViewBinding(FOXT_DashboardActivity dashboardActivity, View source) {
        // The parent binding runs first, with the full source view, so the drawer's fields are set
        // before this activity's fields.
        super(dashboardActivity, source);

        this.activity = dashboardActivity;

        // Here the field name and the id differ: recyclerView is bound to devicesList.
        dashboardActivity.recyclerView = Utils.findRequiredViewAsType(source, R.id.devicesList, "field 'recyclerView'", RecyclerView.class);
        dashboardActivity.swipeRefresh0 = Utils.findRequiredViewAsType(source, R.id.swipeRefresh0, "field 'swipeRefresh0'", SwipeRefreshLayout.class);
        dashboardActivity.swipeRefresh1 = Utils.findRequiredViewAsType(source, R.id.swipeRefresh1, "field 'swipeRefresh1'", SwipeRefreshLayout.class);
        // There are two parallel sets of views, with suffixes 0 and 1, one under defaultDashboard
        // and one under onlyDashboard. The switcher chooses which set is shown.
        dashboardActivity.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        dashboardActivity.defaultDashboard = Utils.findRequiredViewAsType(source, R.id.defaultDashboard, "field 'defaultDashboard'", RelativeLayout.class);
        dashboardActivity.onlyDashboard = Utils.findRequiredViewAsType(source, R.id.onlyDashboard, "field 'onlyDashboard'", RelativeLayout.class);
        dashboardActivity.totalDevices0 = Utils.findRequiredViewAsType(source, R.id.totalDevices0, "field 'totalDevices0'", CircularImageView.class);
        dashboardActivity.totalDevices1 = Utils.findRequiredViewAsType(source, R.id.totalDevices1, "field 'totalDevices1'", CircularImageView.class);
        dashboardActivity.btnShowServiceProviderInfo = Utils.findRequiredViewAsType(source, R.id.btnShowServiceProviderInfo, "field 'btnShowServiceProviderInfo'", Button.class);
        // The pie chart fields are named pieChart0 and pieChart1 but come from the ids chart0 and
        // chart1.
        dashboardActivity.pieChart0 = Utils.findRequiredViewAsType(source, R.id.chart0, "field 'pieChart0'", PieChart.class);
        dashboardActivity.pieChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'pieChart1'", PieChart.class);
        dashboardActivity.progressRelativeLayout = Utils.findRequiredViewAsType(source, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", ProgressRelativeLayout.class);
    }
}
