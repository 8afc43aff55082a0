/*
 * Shows the device and its last server position as indented JSON. The device text is filled once
 * in onCreate. The position is asked for on create and on every tap of the update button, and each
 * answer replaces the "Checking..." placeholder in onPositionsLoaded.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

import presenter.PositionPresenter;
import views.ProgressView;

/**
 * An administrator's check of what the server holds for the device in "data" (from the device
 * search's long tap): the device, and its last position as the server answers it now.
 */
public class FOXT_DeviceCheckAPIActivity extends BaseActivity implements ProgressView {
    PositionPresenter positionPresenter;
    Gson gson;
    Device device;
    TextView txtPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_device_check_api);
        FOXT_GPSTrackerApplication application = (FOXT_GPSTrackerApplication) getApplication();
        gson = application.getAppComponent().gson();
        device = (Device) parseExtraData(gson, Device.class);
        setupToolbar(findViewById(R.id.toolbar), "Check API", device.getName(), true);
        txtPosition = findViewById(R.id.txtPosition);
        setTextOrEmpty(findViewById(R.id.txtDevice), pretty(gson.toJson(device)));
        positionPresenter = new PositionPresenter(application.getAppComponent().deviceApi());
        positionPresenter.attachView(this);
        findViewById(R.id.btnUpdate).setOnClickListener(v -> check());
        check();
    }

    private void check() {
        // The placeholder stays until the presenter answers, so a repeated tap visibly restarts
        // the check.
        txtPosition.setText("Checking...");
        positionPresenter.loadLastPosition(device.getId());
    }

    private static String pretty(String json) {
        // The compact JSON from the shared Gson is parsed and printed again by a separate
        // pretty-printing Gson, so the shared instance's settings stay unchanged.
        return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
    }

    @Override
    public void onPositionsLoaded(List positions) {
        // Only the first element of the answer is shown.
        txtPosition.setText(positions.isEmpty() ? "No position" : pretty(gson.toJson(positions.get(0))));
    }

    @Override
    protected void onDestroy() {
        positionPresenter.detachView();
        super.onDestroy();
    }
}
