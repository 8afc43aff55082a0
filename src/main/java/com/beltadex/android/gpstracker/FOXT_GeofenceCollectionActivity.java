/*
 * Lists the user's geofences through GeofencePresenter and lets the user create or delete them. A
 * new geofence gets its area in one of two ways. Either a device picked in
 * FOXT_DeviceSearchActivity comes back as JSON and becomes a CIRCLE template, or a route left in
 * the static FOXT_MapPerDeviceActivity.geofenceRouteData becomes a LINESTRING. Both paths go
 * through showGeofenceDialog, which builds the Geofence and hands it to the presenter. The created
 * and deleted callbacks reload the list. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.StringQuickAdapter;
import com.beltadex.android.gpstracker.holders.DialogMultiTextViewHolder;
import com.beltadex.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.beltadex.android.gpstracker.mvp.model.Geofence;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.utils.GeofenceFromRouteData;
import com.google.gson.Gson;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import presenters.GeofencePresenter;
import views.GeofenceView;

/**
 * The user's geofences (dashboard menu, navigation drawer). The add button picks a device in the
 * device search and makes a circle around its last position; opened from the device map with a
 * route, it makes a geofence along that route. A long tap deletes a geofence.
 */
public class FOXT_GeofenceCollectionActivity extends BaseActivity implements GeofenceView, app.view.GeofenceView {
    /**
     * Request code that tells the device-pick result apart in onActivityResult.
     */
    private static final int PICK_DEVICE = 1;

    GeofencePresenter geofencePresenter;
    Gson gson;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection);
        gson = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().gson();
        geofencePresenter = new GeofencePresenter(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().deviceApi());
        geofencePresenter.attachView(this);
        // Set before the first load() call so that this load, and every later one, runs with it.
        geofencePresenter.setFetchAll(true);
        setupToolbar(findViewById(R.id.toolbar), "Geofences", null, true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.buttonAdd).setOnClickListener(v -> startActivityForResult(FOXT_DeviceSearchActivity.class, PICK_DEVICE));
        geofencePresenter.load();

        // A route handed over by the device map is used once.
        GeofenceFromRouteData route = FOXT_MapPerDeviceActivity.geofenceRouteData;
        // The static is cleared before it is used, so a later onCreate (for example after the
        // activity is recreated) does not offer the same route again.
        FOXT_MapPerDeviceActivity.geofenceRouteData = null;
        if (route != null) {
            List<String> points = new ArrayList<>();
            for (Position position : route.getPositions()) {
                // Each point is written as "lat lon" and the points are joined with ", ". For
                // example, positions (12.5, 77.25) and (12.75, 77.5) give "LINESTRING (12.5 77.25,
                // 12.75 77.5)". An empty route gives "LINESTRING ()", which is passed on as it is.
                points.add(position.getLatitude() + " " + position.getLongitude());
            }
            // This area has no "%s", so the dialog stores the second field as the description and
            // sends the area unchanged.
            showGeofenceDialog("Geofence along the route", "Description", "", "LINESTRING (" + String.join(", ", points) + ")");
        }
    }

    @Override
    public void onAllGeofencesLoaded(List geofences) {
        // The list arrives untyped, so each item is cast to Geofence. A null description is left
        // out of the label: "Depot" with description "North gate" shows as "Depot (North gate)",
        // and with no description simply as "Depot".
        List<String> names = new ArrayList<>();
        for (Object item : geofences) {
            Geofence geofence = (Geofence) item;
            names.add(geofence.getName() + (geofence.getDescription() != null ? " (" + geofence.getDescription() + ")" : ""));
        }
        StringQuickAdapter adapter = new StringQuickAdapter(names);
        recyclerView.setAdapter(adapter);
        // The labels were built in the same order as geofences, so the adapter position also
        // indexes geofences in the delete callback.
        adapter.setOnItemLongClickListener((a, view, position) -> {
            showCancelDialog("Are you sure?", "Can't recover the geofence.", "Delete!", dialog -> {
                dialog.dismiss();
                geofencePresenter.deleteGeofence((Geofence) geofences.get(position));
            });
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_DEVICE && resultCode == RESULT_OK && data != null) {
            // "result_data" carries the picked device as JSON. The area keeps "%s" so that the
            // dialog can put the radius in later.
            DeviceForGeofenceCreation picked = gson.fromJson(data.getStringExtra("result_data"), DeviceForGeofenceCreation.class);
            // The radius field starts at "100". A device at 12.5, 77.25 with radius "250" gives
            // "CIRCLE (12.5 77.25, 250)".
            showGeofenceDialog("Geofence around the device", "Radius (meters)", "100",
                    "CIRCLE (" + picked.getLatitude() + " " + picked.getLongitude() + ", %s)");
        }
    }

    /**
     * Asks the name and a second value: the description of a route geofence, or the radius that
     * fills the "%s" of a circle's area.
     */
    private void showGeofenceDialog(String title, String secondLabel, String secondValue, String area) {
        // Inflated without a parent because the AlertDialog gives the view its container through
        // setView.
        View view = getLayoutInflater().inflate(R.layout.foxt_dialog_double_txt_submit, null);
        DialogMultiTextViewHolder holder = new DialogMultiTextViewHolder(view);
        holder.getTitleView().setText(title);
        holder.getFirstLabel().setText("Name");
        holder.getFirstInput().setHint("Name");
        holder.getSecondLabel().setText(secondLabel);
        holder.getSecondInput().setHint(secondLabel);
        holder.getSecondInput().setText(secondValue);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // On any input error the listener returns before dismiss(), so the dialog stays open with
        // what the user typed.
        holder.getSubmitButton().setOnClickListener(v -> {
            Geofence geofence = new Geofence();
            geofence.setName(getTrimmedText(holder.getFirstInput()));
            if (geofence.getName().isEmpty()) {
                showErrorToast("Enter the geofence name");
                return;
            }
            String second = getTrimmedText(holder.getSecondInput());
            // Whether the area contains "%s" decides the mode: a circle template needs a numeric
            // radius, and a route takes a free-text description.
            if (area.contains("%s")) {
                // Accepts digits with an optional decimal part. "100" and "12.5" pass; "", "-5",
                // ".5" and "1e3" are refused.
                if (!second.matches("\\d+(\\.\\d+)?")) {
                    showErrorToast("Enter the radius in meters");
                    return;
                }
                geofence.setArea(String.format(area, second));
            } else {
                geofence.setDescription(second);
                geofence.setArea(area);
            }
            // The dialog closes only once the geofence has been handed to the presenter; the list
            // refreshes later, in showGeofenceCreated.
            geofencePresenter.createGeofence(geofence);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showGeofenceCreated(Geofence geofence) {
        showSuccessToast("Geofence created successfully!");
        // The list is loaded again, so it shows the server's state rather than a local copy.
        geofencePresenter.load();
    }

    @Override
    public void showGeofenceDeleted(Geofence geofence) {
        showSuccessToast("Geofence deleted successfully!");
        geofencePresenter.load();
    }

    @Override
    public void showGeofenceUpdated(Geofence geofence) {
    }

    @Override
    public void onError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so that late presenter callbacks no longer reach this
        // activity.
        geofencePresenter.detachView();
        super.onDestroy();
    }
}
