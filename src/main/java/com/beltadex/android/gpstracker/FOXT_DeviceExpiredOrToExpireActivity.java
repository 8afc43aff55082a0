/*
 * Builds a read-only list of text rows without calling the server. The ids from the intent extra
 * are matched against the dashboard's static device list, and each match becomes a two-line row
 * with the device name and its expiry, formatted for the signed-in user.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.StringQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponentImpl;
import org.joda.time.DateTime;

/**
 * The devices of the dashboard's expiry alert: "data" holds their ids (expiring first, then
 * expired), found among the dashboard's devices, each shown with its expiry.
 */
public class FOXT_DeviceExpiredOrToExpireActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    User user;

    /** No component serves this screen, so its fields are filled here from the app graph and the store. */
    private void inject(AppComponentImpl graph) {
        DeviceExpiredOrToExpireActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        DeviceExpiredOrToExpireActivityInjector.injectGson(this, graph.gson());
        DeviceExpiredOrToExpireActivityInjector.injectUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupToolbar(findViewById(R.id.toolbar), "Expired or Expiring Devices", null, true);
        // The shared collection layout has an add button, which does nothing on this screen and is
        // hidden.
        findViewById(R.id.buttonAdd).setVisibility(View.GONE);
        // The TypeToken keeps the element type, so Gson yields a List of Long rather than an
        // untyped list.
        List<Long> ids = (List<Long>) parseExtraDataType(gson, new TypeToken<List<Long>>() {
        }.getType());
        List<String> rows = new ArrayList<>();
        DateTime now = new DateTime();
        // Looping over the ids first keeps the rows in the order the ids were passed. An id with
        // no matching device adds no row.
        for (Long id : ids) {
            // The dashboard's static list must already hold devices; if it is empty, the screen
            // shows no rows.
            for (Object item : FOXT_DashboardActivity.devicePositions) {
                Device device = ((DeviceCumPosition) item).getDevice();
                if (device != null && device.getId() == id) {
                    // The date includes the pre-expiry period; a date before now reads "Expired",
                    // anything later "Expires".
                    DateTime expiry = device.getExpiryTimeIncludingPreExpiry();
                    rows.add(device.getName() + "\n" + (expiry.isBefore(now) ? "Expired: " : "Expires: ") + DateFormatter.format(user, expiry));
                }
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StringQuickAdapter(rows));
    }
}
