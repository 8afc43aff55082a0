/*
 * Searches devices with their positions as the user types. onCreate fills the fields through
 * inject, attaches two presenters and sets up an adapter that starts empty. Text changes then feed
 * a reactive chain: it skips the first value, throttles and debounces, drops short text, runs a
 * server search and shows the answer. A tap hands the row to the inherited device menu together
 * with searchPresenter and positionPresenter. The command list and the parking mode answers come
 * back through the CommandsView and DeviceView callbacks.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.SearchDialogAdapter;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.RxSearchView;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.AppComponentImpl;
import app.view.DeviceView;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import presenters.CommandPresenter;
import presenters.DeviceListPresenter;
import presenters.PositionPresenter;
import views.CommandsView;
import views.ErrorView;

/**
 * Searches the devices with their last positions on the server as the user types (from four
 * characters). A row shows the name and address; a tap opens the device menu, a long tap the map.
 */
public class FOXT_DeviceCumPositionSearchActivity extends DeviceMenuActivity implements DeviceView, CommandsView, ErrorView {
    AppStates appStates;
    CommandPresenter positionPresenter;
    PositionPresenter searchPresenter;
    DeviceListPresenter positionSearchPresenter;
    Gson gson;
    User currentUser;

    Toolbar toolbar;
    MaterialSearchView searchView;
    RecyclerView searchRecyclerView;
    SearchDialogAdapter<DeviceCumPosition> adapter;

    /** No component serves this screen, so its fields are filled here from the app graph and the store. */
    private void inject(AppComponentImpl graph) {
        // inject must run before the attachView calls in onCreate, because the presenters are null
        // until this point.
        DeviceCumPositionSearchActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        DeviceCumPositionSearchActivityInjector.injectPositionPresenter(this, new CommandPresenter(graph.deviceApi()));
        DeviceCumPositionSearchActivityInjector.injectSearchPresenter(this, new PositionPresenter(graph.deviceApi()));
        DeviceCumPositionSearchActivityInjector.injectPositionSearchPresenter(this, new DeviceListPresenter(graph.deviceApi()));
        DeviceCumPositionSearchActivityInjector.injectGson(this, graph.gson());
        DeviceCumPositionSearchActivityInjector.injectCurrentUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_search_online);
        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.searchView);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupToolbar(toolbar, "Search Devices with Positions", null, true);
        positionPresenter.attachView(this);
        searchPresenter.attachView(this);

        adapter = new SearchDialogAdapter<>(R.layout.foxt_list_item_search_device_cum_position, DeviceCumPosition.class, new ArrayList<>());
        // Highlighting uses the text that search() stores on the adapter before each request.
        adapter.setHighlightMatches(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                openDeviceScreen(searchPresenter, positionPresenter, adapter.getItem(position), currentUser, gson));
        adapter.setOnItemLongClickListener((a, view, position) ->
                openDefaultScreen(adapter.getItem(position), currentUser, gson, false));

        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.foxt_search_hint_device));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        // Values reach shouldSearch and the adapter on the main thread because observeOn comes
        // before filter. switchMap drops a pending search when newer text arrives, so an older
        // reply never replaces a newer one. An error is only printed.
        RxSearchView.queryTextChanges(searchView).skip(1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::shouldSearch)
                .switchMap(this::search)
                .subscribe(this::showResults, Throwable::printStackTrace);
    }

    /** Under four characters nothing is asked and the list is cleared. */
    private boolean shouldSearch(String text) {
        // "abc" clears the list and stops there; "abcd" goes on to the server.
        if (TextUtils.isEmpty(text) || text.length() < 4) {
            adapter.setNewData(new ArrayList<>());
            return false;
        }
        return true;
    }

    private ObservableSource<List<DeviceCumPosition>> search(String text) {
        SearchQuery query = new SearchQuery();
        // Always the first page, at most 10 matches.
        query.setPage(0);
        query.setSize(10);
        query.setSearch(text);
        adapter.setSearchQuery(text);
        // The presenter's observable becomes the switchMap source, so its result list goes
        // straight to showResults.
        return positionSearchPresenter.search(query);
    }

    private void showResults(List<DeviceCumPosition> devices) {
        // An empty answer still reaches setNewData below, so the list is cleared as well as the
        // toast shown.
        if (devices.isEmpty()) {
            showInfoToast("No result found");
        }
        adapter.setNewData(devices);
    }

    /** The device menu's parking mode answers with the device; its flag is copied onto the listed one. */
    @Override
    public void showDeviceCreated(Device device) {
        // deviceCumPosition is inherited and holds the row last opened in the menu; the checks
        // skip the copy when none is open or it has no device.
        if (deviceCumPosition != null && deviceCumPosition.getDevice() != null) {
            deviceCumPosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
        }
    }

    @Override
    public void showCommands(List commands) {
        // The commands go to the inherited menu together with the PIN settings from the store.
        showCommandsMenu(positionPresenter, commands, ReportsConfigStore.getCommandPinConfig());
    }

    @Override
    public void onMessageShown(String title, String message) {
        showSuccessToast(message);
    }

    @Override
    public void onError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    protected void onDestroy() {
        // Only the two presenters attached in onCreate are detached.
        positionPresenter.detachView();
        searchPresenter.detachView();
        super.onDestroy();
    }
}
