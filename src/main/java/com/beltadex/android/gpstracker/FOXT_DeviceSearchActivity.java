/*
 * Lets the user search devices by typing and then open a device's map or, when another screen
 * started it for a result, return that device's position. Typed text passes through the Rx chain
 * in bindSearchView to the presenter's search, and showDevices sorts the results and lists them.
 * Tapping a row calls selectDevice, and the presenter's answer comes back through
 * onDevicePositionsLoaded. pickMode is set in onCreate before any results can arrive. It decides
 * whether rows get an action handler, whether a long press does anything, and whether a position
 * opens a screen or ends this one. DeviceEvents posted on the EventBus remove or move matching
 * rows in the current list.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.DeviceQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.BaseModel;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.DeviceEvent;
import com.beltadex.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.RxSearchView;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import di.AppComponent;
import di.DaggerDeviceSearchComponent;

import listeners.UserActionHandler;

import modules.BaseModule;
import modules.DeviceSearchModule;

import presenters.DeviceSearchPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import views.DeviceListView;

public class FOXT_DeviceSearchActivity extends BaseDeviceActivity implements DeviceListView, UserActionHandler {
    private static final String TAG = FOXT_DeviceSearchActivity.class.getName();

    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;


    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Public so the Dagger component can fill them in onCreate; they stay null until inject runs,
     * so nothing may touch them earlier.
     */
    public DeviceSearchPresenter presenter;
    public User user;
    public Gson gson;
    public AppStates appStates;
    /**
     * True only when this screen was started for a result, because getCallingActivity is non-null
     * only in that case.
     */
    boolean pickMode = false;
    /**
     * Null until the first result list is shown, and replaced by a new adapter on every call to
     * showDevices.
     */
    DeviceQuickAdapter adapter;

    /**
     * Wraps the one id in a list so the presenter loads positions for exactly that device; the
     * answer arrives in onDevicePositionsLoaded and then onMapPositionReceived.
     */
    private void selectDevice(Device device) {
        List<Long> selection = new ArrayList<>();
        selection.add(device.getId());
        presenter.setDeviceIds(selection);
        presenter.loadPositions();
    }

    public void ignoreDeviceEvent(Device device ) {


    }

    public void ignoreDevice(Device device) {

    }

    public void openDeviceDetails(Device device) {
        startActivityWithGson(gson, device, null, FOXT_DeviceActivity.class, false);
    }

    public void openDeviceUsers(Device device) {
        startActivityWithGson(gson, device, null, FOXT_UserCollectionActivity.class, false);
    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    private void checkCallingActivity() {
        if (getCallingActivity() != null) {
            pickMode = true;
        }
    }

    /**
     * In pick mode the tapped device is selected directly; otherwise checkDeviceAndRun decides
     * whether selectDevice runs for it. data is the same list the adapter was built from, so
     * position indexes it directly.
     */
    private void onDeviceClicked(List<Device> data, BaseQuickAdapter adapter, View view, int position) {
        if (pickMode) {
            selectDevice(data.get(position));
            return;
        }
        checkDeviceAndRun(device -> selectDevice(device), gson, user, data.get(position));
    }

    /**
     * Returns true on every path so the long press is always consumed; only an admin outside pick
     * mode is sent to FOXT_DeviceCheckAPIActivity.
     */
    private boolean onDeviceLongClicked(List<Device> data, BaseQuickAdapter adapter, View view, int position) {
        if (pickMode || !UserRoles.isAdmin(user)) {
            return true;
        }
        startActivityWithGson(gson, data.get(position), null, FOXT_DeviceCheckAPIActivity.class, false);
        return true;
    }

    private void resetSearchView() {
        searchView.showSearch();
        searchView.clearFocus();
    }


    private static void logSearch(String text) {
        Log.v(TAG, "Searching: " + text);
    }

    /**
     * Text shorter than four characters counts as empty: "abc" clears the shown rows in place and
     * returns false so no request is made, while "abcd" passes. It runs after observeOn, so the
     * adapter is changed on the main thread.
     */
    private boolean shouldSearch(String text) {
        boolean isEmpty = TextUtils.isEmpty(text) || text.length() < 4;
        if (isEmpty) {
            Log.v(TAG, "empty view");
            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
        return !isEmpty;
    }

    /**
     * Always asks for the first page with a page size of 10, so paging past the first ten matches
     * is not possible from here.
     */
    private ObservableSource<List<Device>> requestSearch(String text) {
        Log.v(TAG, "requesting " + text);
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setPage(0);
        searchQuery.setSize(10);
        searchQuery.setSearch(text);
        return presenter.search(searchQuery);
    }

    private static void logResults(List<Device> list) {
        Log.v(TAG, "Got data");
    }

    /**
     * An empty answer leaves the rows already on screen as they were and only shows a toast.
     */
    private void showResults(List<Device> devices) {
        if (!devices.isEmpty()) {
            showDevices(devices);
            return;
        }
        showInfoToast("No result found");
    }

    private static void logError(Throwable t) {
        t.printStackTrace();
    }

    /**
     * The up button's listener is removed, and the search view is opened and unfocused 100 ms
     * later through a Handler on the thread that runs onCreate.
     */
    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.foxt_search_hint_device));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        new Handler().postDelayed(() -> resetSearchView(), 100l);
        bindSearchView(searchView);
    }

    /**
     * In pick mode, a device with no position (or none answered) cancels the pick and closes the
     * screen. A device with a position returns its latitude, longitude and device id as the result.
     */
    private void onMapPositionReceived(List<DeviceCumPosition> deviceCumPositionLists) {
        // An empty answer is replaced by a blank DeviceCumPosition, so it takes the same
        // no-position branch as a device without a position.
        DeviceCumPosition cumPositions = deviceCumPositionLists.isEmpty() ? new DeviceCumPosition() : deviceCumPositionLists.get(0);
        if (CollectionUtils.isEmpty(cumPositions.getPosition())) {
            showWarningToast("No Data");
            if (pickMode) {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }
        if (pickMode) {
            Position position = cumPositions.getPosition();
            // Only latitude, longitude and device id go back to the caller, serialized by gson
            // under the "result_data" extra.
            DeviceForGeofenceCreation deviceForGeofenceCreation = new DeviceForGeofenceCreation(position.getLatitude(), position.getLongitude(), position.getDeviceId());
            Intent intent = new Intent();
            intent.putExtra("result_data",
                    gson.toJson(deviceForGeofenceCreation));
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Outside pick mode the device that came with the position opens its own map screen.
        Device device = cumPositions.getDevice();
        startActivityWithGson(gson, device, null, FOXT_MapPerDeviceActivity.class, false);
    }

    /**
     * Sorts the given list in place with BaseModel.compareTo and builds a new adapter each time.
     * In pick mode no action handler is passed; otherwise this activity handles the row buttons.
     * Both listeners capture devices, the list the adapter shows.
     */
    private void showDevices(List<Device> devices) {
        Collections.sort(devices, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (pickMode)
            adapter = new DeviceQuickAdapter(user, devices, null);
        else
            adapter = new DeviceQuickAdapter(user, devices, this);

        adapter.openLoadAnimation();
        searchRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onDeviceClicked(devices, adapter, view, position));

        adapter.setOnItemLongClickListener((adapter, view, position) -> onDeviceLongClicked(devices, adapter, view, position));
    }

    /**
     * Each emitted query passes through logSearch, shouldSearch and requestSearch in that order,
     * and results end in showResults. A failed search is shown by the presenter and the stream
     * goes on; other errors are only printed.
     */
    private void bindSearchView(MaterialSearchView searchView) {
        Observable<String> searchObservable = RxSearchView.queryTextChanges(searchView);
        // skip(1) drops the first value queryTextChanges emits. throttleFirst passes only the
        // first value in each 100 ms window, and debounce then forwards a value only after 200 ms
        // with no newer one. observeOn comes before filter because shouldSearch changes the
        // adapter. switchMap drops the results of an older query once a newer one starts.
        searchObservable.skip(1)
                .doOnNext(t -> logSearch(t))
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(t -> shouldSearch(t))
                .switchMap(t -> requestSearch(t))
                .doOnNext(t -> logResults(t))
                .subscribe(t -> showResults(t), t -> logError(t));
    }

    @Subscribe
    public void onMessageEvent(DeviceEvent deviceEvent) {
        if (CollectionUtils.isEmpty(adapter))
            return;
        Iterator<Device> deviceIterator = adapter.getData().listIterator();
        boolean found = false;
        while (deviceIterator.hasNext()) {
            Device device = deviceIterator.next();
            if (device.getId() == deviceEvent.getDevice().getId()) {
                found = true;
                deviceIterator.remove();
            }
        }
        if (found) {
            if (deviceEvent.getOperation().equals(OBJECT_OPERATION.EDIT))
                adapter.getData().add(0, deviceEvent.getDevice());

            adapter.notifyDataSetChanged();
        }
    }

    // 1st Lifecycle Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before the toolbar is set up, and injection precedes
        // saveUser and attachPresenter, which use the injected fields. pickMode is set before the
        // search view can produce results, and EventBus registration comes last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_search_online);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Search Devices", null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerDeviceSearchComponent
                .builder()
                .appComponent(appComponent)
                .deviceSearchModule(new DeviceSearchModule())
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        saveUser(appComponent, user);
        attachPresenter();
        checkCallingActivity();
        setupSearchView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onUsersClicked(Object deviceObject) {
        openDeviceUsers((Device) deviceObject);
    }

    @Override
    public void onIgnoreClicked(Object deviceObject) {
        ignoreDevice((Device) deviceObject);
    }

    @Override
    public void onIgnoreEventClicked(Object deviceObject) {
        ignoreDeviceEvent((Device) deviceObject);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDevicesLoaded(List<Device> devices) {
        showDevices(devices);
    }

    @Override
    public void onDevicesFetched(List<Device> devices) {
        showDevices(devices);
    }

    @Override
    public void onDevicesUpdated(List<Device> keepDevices) {

    }

    @Override
    public void onDevicesRefreshed(List<Device> keepDevices) {

    }

    @Override
    public void onDevicesRemoved(List<Device> removedDevices) {

    }

    @Override
    public void onDevicePositionsLoaded(List<DeviceCumPosition> positions) {
        onMapPositionReceived(positions);
    }

    @Override
    public void onEditClicked(Object device) {
        openDeviceDetails((Device) device);
    }

}
