/*
 * Finds each bound view of the nested dashboard activity by id under the given root view and
 * assigns it to the matching activity field. Before that, it hands the target and the root view's
 * context to the parent binding. Each lookup is marked required and carries the field's
 * description along with the expected type.
 */
package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.pkmmte.view.CircularImageView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

public class FOXT_NestedUserDashboardActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    /**
     * Kept after construction; the constructor does not read it again.
     */
    private FOXT_NestedUserDashboardActivity target;

    public FOXT_NestedUserDashboardActivity_ViewBinding(FOXT_NestedUserDashboardActivity target, View view) {
        // The parent binding gets only the context, not the root view.
        super(target, view.getContext());

        this.target = target;

        // All twelve @BindView fields of the activity are set here, in an order different from
        // their declaration. A view with the matching id and type must exist under this root for
        // each lookup.
        target.recyclerView = ViewFinder.findRequiredViewAsType(view, R.id.devicesList, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh0 = ViewFinder.findRequiredViewAsType(view, R.id.swipeRefresh0, "field 'swipeRefresh0'", SwipeRefreshLayout.class);
        target.swipeRefresh1 = ViewFinder.findRequiredViewAsType(view, R.id.swipeRefresh1, "field 'swipeRefresh1'", SwipeRefreshLayout.class);
        target.viewSwitcher = ViewFinder.findRequiredViewAsType(view, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.defaultDashboard = ViewFinder.findRequiredViewAsType(view, R.id.defaultDashboard, "field 'defaultDashboard'", RelativeLayout.class);
        target.onlyDashboard = ViewFinder.findRequiredViewAsType(view, R.id.onlyDashboard, "field 'onlyDashboard'", RelativeLayout.class);
        target.totalDevices0 = ViewFinder.findRequiredViewAsType(view, R.id.totalDevices0, "field 'totalDevices0'", CircularImageView.class);
        target.totalDevices1 = ViewFinder.findRequiredViewAsType(view, R.id.totalDevices1, "field 'totalDevices1'", CircularImageView.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The ids chart0 and chart1 fill the fields named pieChart0 and pieChart1.
        target.pieChart0 = ViewFinder.findRequiredViewAsType(view, R.id.chart0, "field 'pieChart0'", PieChart.class);
        target.pieChart1 = ViewFinder.findRequiredViewAsType(view, R.id.chart1, "field 'pieChart1'", PieChart.class);
        target.progressRelativeLayout = ViewFinder.findRequiredViewAsType(view, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", ProgressRelativeLayout.class);
    }
}
