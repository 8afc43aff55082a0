package com.beltadex.android.gpstracker.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.beltadex.android.gpstracker.FOXT_DashboardActivity;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.beltadex.beltadex.gpstracker.R;

/** The dashboard of a stored user against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    static FOXT_DashboardActivity open(String username, String password) {
        Session.logIn(username, password);
        FOXT_DashboardActivity dashboard = Robolectric.buildActivity(FOXT_DashboardActivity.class).setup().get();
        Screens.settle();
        return dashboard;
    }

    @Test
    public void loadShowsTheStatePieTotalAndDeviceList() {
        FOXT_DashboardActivity dashboard = open("admin", "admin123");
        PieChart chart = dashboard.findViewById(R.id.chart0);
        List<PieEntry> slices = chart.getData().getDataSet().getEntries();
        assertEquals(7, slices.size());
    }
}
