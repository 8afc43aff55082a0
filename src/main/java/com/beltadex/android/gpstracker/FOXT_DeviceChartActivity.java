/*
 * Draws a pie chart of the device's last day from its reported positions. onCreate reads the
 * device from the intent extra, attaches the presenter and asks for positions from exactly one day
 * before now up to now. The presenter answers through onPositionsLoaded, which sums whole minutes
 * per state and hands them to the chart. onDestroy detaches the presenter.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.utils.DateConverter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import presenter.PositionPresenter;
import views.ProgressView;
import org.joda.time.DateTime;

/**
 * The device menu's "Charts" for the device in "data": how its last 24 hours split into running,
 * idle and stopped time, each position counting until the next one (the last until now).
 */
public class FOXT_DeviceChartActivity extends BaseActivity implements ProgressView {
    /**
     * The order matters: index 0, 1 and 2 are the state numbers chosen in onPositionsLoaded and
     * match the three colours set on the data set.
     */
    private static final String[] STATES = {"Running", "Idle", "Stopped"};

    PositionPresenter positionPresenter;
    PieChart pieChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_device_chart);
        FOXT_GPSTrackerApplication application = (FOXT_GPSTrackerApplication) getApplication();
        Device device = (Device) parseExtraData(application.getAppComponent().gson(), Device.class);
        setupToolbar(findViewById(R.id.toolbar), "Charts", device.getName(), true);
        pieChart = findViewById(R.id.pieChart);
        pieChart.setCenterText("Last 24 hours");
        positionPresenter = new PositionPresenter(application.getAppComponent().deviceApi());
        positionPresenter.attachView(this);
        DateTime now = new DateTime();
        positionPresenter.loadPositions(device.getId(), DateConverter.toServerFormat(now.minusDays(1)), DateConverter.toServerFormat(now));
    }

    @Override
    public void onPositionsLoaded(List positions) {
        // An empty answer only shows the toast and leaves the chart without data.
        if (positions.isEmpty()) {
            showWarningToast("No Data");
            return;
        }
        long[] minutes = new long[STATES.length];
        long now = System.currentTimeMillis();
        for (int i = 0; i < positions.size(); i++) {
            Position position = (Position) positions.get(i);
            // Each position lasts until the next one's fix time; the last one lasts until this
            // call's clock reading.
            long end = i + 1 < positions.size() ? ((Position) positions.get(i + 1)).getFixTime().getMillis() : now;
            // Movement wins: a speed above zero or the motion flag means running (0); otherwise
            // ignition on means idle (1), and anything else is stopped (2).
            int state = position.getSpeed() > 0 || position.getBoolean("motion") ? 0 : position.getBoolean("ignition") ? 1 : 2;
            // Integer division drops the seconds of each interval, so 90 seconds adds 1 minute and
            // 59 seconds adds none.
            minutes[state] += (end - position.getFixTime().getMillis()) / 60000;
        }
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < STATES.length; i++) {
            // The label splits the minutes, so 135 minutes reads "2h 15m"; the third argument
            // stores the state index as the entry's data.
            entries.add(new PieEntry(minutes[i], STATES[i] + "\n" + minutes[i] / 60 + "h " + minutes[i] % 60 + "m", i));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(new int[]{R.color.dashboard_running, R.color.dashboard_idle, R.color.dashboard_stopped}, this);
        pieChart.setData(new PieData(dataSet));
    }

    @Override
    protected void onDestroy() {
        positionPresenter.detachView();
        super.onDestroy();
    }
}
