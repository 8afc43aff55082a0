/*
 * Opens the dashboard and checks what its load produces: the state pie chart, the total in its
 * centre and the device list. It also checks the reloads triggered by pull-to-refresh, by the
 * 40-second poll and by Try Again after a failed load. open is shared with the other dashboard
 * tests: it logs in, grants the notification permission and starts the activity through Session.
 * The poll test swaps in a TestScheduler as the Rx computation scheduler, and the After hook
 * resets RxJavaPlugins so later tests run with real schedulers again.
 */
package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.FOXT_DeviceStateWiseCollectionActivity;
import com.beltadex.android.gpstracker.FOXT_MapAllDevicesActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.beltadex.beltadex.gpstracker.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The dashboard of a stored user against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest {

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Session.closeScreens();
        // Undoes the computation-scheduler swap. Without this, the TestScheduler would stay
        // installed and timed work in later tests would only run if something advanced it.
        RxJavaPlugins.reset();
    }

    /** Logs in, grants the notification permission the dashboard asks for, opens the dashboard and lets it load. */
    static FOXT_DashboardActivity open(String username, String password) {
        Session.logIn(username, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Session.start(FOXT_DashboardActivity.class, null);
    }

    private static List<String> labels(PieChart chart) {
        List<String> labels = new ArrayList<>();
        // Reads the slice labels of the chart's single data set in entry order, so comparing the
        // list also checks the order of the slices.
        for (PieEntry entry : chart.getData().getDataSet().getEntries()) {
            labels.add(entry.getLabel());
        }
        return labels;
    }

    @Test
    public void loadShowsTheStatePieTotalAndDeviceList() {
        // Counting calls to the admin's state path before and after opening shows the load makes
        // exactly one request.
        long before = Session.count("GET /api/users/1/userDevicesState");
        FOXT_DashboardActivity dashboard = open("admin", "admin123");
        assertEquals(before + 1, Session.count("GET /api/users/1/userDevicesState"));
        PieChart chart = dashboard.findViewById(R.id.chart0);
        // Each label is a count, a newline and a state name. Seven states with one device each
        // appear in this fixed order, while the centre reads Total 6 and the list holds 6 rows.
        assertEquals(List.of("1\n Idle", "1\n No Data", "1\n Running", "1\n Stopped", "1\n Inactive", "1\n Expired", "1\n Exp. Soon"),
                labels(chart));
        assertEquals("Total 6", chart.getCenterText().toString());
        RecyclerView list = dashboard.findViewById(R.id.devicesList);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshAndThe40SecondPollReload() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Installed before the dashboard opens, so the poll timer is scheduled on the test clock
        // and fires only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        FOXT_DashboardActivity dashboard = open("manager", "manager123");
        long loads = Session.count("GET /api/users/2/userDevicesState");

        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.swipeRefresh0);
        // SwipeRefreshLayout keeps its listener in the private field mListener. The test reads it
        // by reflection and calls onRefresh directly, which runs the same callback a pull would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        Screens.settle();
        assertEquals(loads + 1, Session.count("GET /api/users/2/userDevicesState"));

        // Advancing 40 seconds of virtual time fires the poll once, adding a second reload on top
        // of the refresh.
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        Screens.settle();
        assertEquals(loads + 2, Session.count("GET /api/users/2/userDevicesState"));
    }

    @Test
    public void failedLoadShowsTheErrorStateAndTryAgainReloads() {
        Session.logIn("admin", "admin123");
        // Ending the session on the server after logging in makes the dashboard's first load fail,
        // so it shows the error state with Try Again.
        Session.logOutOnServer();
        FOXT_DashboardActivity dashboard = Session.start(FOXT_DashboardActivity.class, null);
        TextView tryAgain = findText(dashboard.findViewById(R.id.progressRelativeLayout), "Try Again");
        assertNotNull(tryAgain);

        // Logging in again before the click lets the retried load succeed. The chart total and the
        // visible view switcher then show the loaded state.
        Session.logIn("admin", "admin123");
        tryAgain.performClick();
        Screens.settle();
        PieChart chart = dashboard.findViewById(R.id.chart0);
        assertEquals("Total 6", chart.getCenterText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.viewSwitcher).getVisibility());
    }

    @Test
    public void sliceCentreAndLongPressOpenTheirScreens() {
        FOXT_DashboardActivity dashboard = open("admin", "admin123");
        PieChart chart = dashboard.findViewById(R.id.chart0);
        // Highlighting index 2 with listeners called acts like tapping the Running slice. It opens
        // the state-wise list with Running as its data and leaves exactly one entry in the static
        // selectedPositions.
        chart.highlightValue(2, 0, true);
        Intent running = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FOXT_DeviceStateWiseCollectionActivity.class.getName(), running.getComponent().getClassName());
        assertEquals("Running", running.getStringExtra("data"));
        assertEquals(1, FOXT_DashboardActivity.selectedPositions.size());

        View centre = dashboard.findViewById(R.id.totalDevices0);
        // Clicking the centre opens all devices and selects all 6 positions.
        centre.performClick();
        Intent all = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("All Devices", all.getStringExtra("data"));
        assertEquals(6, FOXT_DashboardActivity.selectedPositions.size());

        centre.performLongClick();
        assertEquals(FOXT_MapAllDevicesActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The visible text view under view showing exactly text, or null. */
    static TextView findText(View view, String text) {
        // A view that is not visible ends the search of its whole branch, even when a child inside
        // it holds the text. The first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
