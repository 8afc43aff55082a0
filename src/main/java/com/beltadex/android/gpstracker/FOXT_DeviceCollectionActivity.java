/*
 * Lists the devices of one owner. onCreate takes the owner from the intent extra, or falls back to
 * the signed-in user. onStart asks for the devices each time the screen starts. onDevicesLoaded
 * sorts them and builds a fresh adapter, and the search text filters that adapter. A row tap opens
 * the device view, and the adapter's edit and users buttons reach this screen through the
 * UserActionHandler callbacks.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.DeviceQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.BaseModel;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

import java.util.Collections;
import java.util.List;

import app.view.DeviceView;
import listeners.UserActionHandler;
import presenters.DevicePresenter;
import views.ProgressView;

/**
 * The devices of the user in "data" (from the user search), or of the current user (dashboard menu
 * "All Devices"), filtered locally. A row opens the device; its buttons edit it or list its users.
 * The list is asked again each time the screen comes back, so changes made elsewhere show.
 */
public class FOXT_DeviceCollectionActivity extends BaseActivity implements DeviceView, ProgressView, UserActionHandler {
    DevicePresenter devicePresenter;
    Gson gson;
    /**
     * The signed-in user from the store, handed to the adapter; distinct from owner whenever a
     * user was passed in.
     */
    User user;
    /** Whose devices are listed. */
    User owner;

    Toolbar toolbar;
    MaterialSearchView searchView;
    RecyclerView recyclerView;
    DeviceQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection_with_search);
        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        gson = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().gson();
        devicePresenter = new DevicePresenter(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().deviceApi());
        user = ReportsConfigStore.getUser();
        owner = (User) parseExtraData(gson, User.class);
        // The title is chosen before the fallback below, so only a missing extra shows "All
        // Devices".
        setupToolbar(toolbar, owner == null ? "All Devices" : "Devices of " + owner.getName(), null, true);
        // After this, owner is never null, which onStart relies on when it reads the id.
        if (owner == null) {
            owner = user;
        }
        devicePresenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.foxt_search_hint_device_end_user));
        // Removing the listener from the layout's up button leaves it without its own tap action.
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting behaves the same as typing: it only filters the rows already loaded.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // The adapter exists only after the first load, so text typed earlier filters
                // nothing.
                if (adapter != null) {
                    adapter.filter(text);
                }
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running in onStart rather than onCreate reloads the list each time the screen comes
        // back.
        devicePresenter.loadDevices(owner.getId());
    }

    @Override
    public void onDevicesLoaded(List devices) {
        // Sorts the presenter's list in place using BaseModel's compareTo.
        Collections.sort(devices, (a, b) -> ((BaseModel) a).compareTo((BaseModel) b));
        // Each load replaces the previous adapter and its filter state with a new one.
        adapter = new DeviceQuickAdapter(user, devices, this);
        recyclerView.setAdapter(adapter);
        // The tapped row's device is serialized with the shared Gson and passed to the device
        // screen.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivityWithGson(gson, adapter.getItem(position), null, FOXT_DeviceShowActivity.class, false));
    }

    @Override
    public void onEditClicked(Object device) {
        // Opens the edit screen with the same serialized device.
        startActivityWithGson(gson, device, null, FOXT_DeviceActivity.class, false);
    }

    @Override
    public void onUsersClicked(Object device) {
        // Opens the user list with the device serialized as its extra.
        startActivityWithGson(gson, device, null, FOXT_UserCollectionActivity.class, false);
    }

    @Override
    protected void onDestroy() {
        devicePresenter.detachView();
        super.onDestroy();
    }
}
