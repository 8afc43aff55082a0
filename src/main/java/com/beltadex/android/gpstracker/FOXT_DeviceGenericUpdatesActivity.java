/*
 * Edits the device's documents as attributes. onCreate injects the fields, reads the device from
 * the extra and gives it to the presenter. It then shows the attribute fragment and loads the
 * document definitions from a raw resource before the inherited loadAttributesAsync fills the
 * list. When the inherited code reports a save, onAttributesSaved sends every document key through
 * updateAttributesByEndUser, and onDeviceUpdated confirms with a toast.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.AttributeParser;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import in.beltadex.beltadex.gpstracker.R;

import java.util.HashMap;
import java.util.Map;

import app.di.AppComponentImpl;
import app.view.DeviceView;
import presenter.DevicePresenter;
import presenter.PlacePresenter;
import presenter.PreferencePresenter;
import presenter.SessionPresenter;
import presenter.TrackingPresenter;

/**
 * The device menu's "Documents" for the device in "data": its document details (registration,
 * insurance, certificates, permit) in the attribute list, each change saved at once as set by the
 * device's user.
 */
public class FOXT_DeviceGenericUpdatesActivity extends CommonAttributesActivity implements DeviceView {
    AppStates appStates;
    TrackingPresenter trackingPresenter;
    DevicePresenter devicePresenter;
    PlacePresenter placePresenter;
    Gson gson;
    PreferencePresenter preferencePresenter;
    SessionPresenter sessionPresenter;
    User user;
    Device device;

    /** No component serves this screen, so its fields are filled here from the app graph and the store. */
    private void inject(AppComponentImpl graph) {
        DeviceGenericUpdatesInjector.setAppStates(this, ReportsConfigStore.getAppStates());
        DeviceGenericUpdatesInjector.setDeviceRepository(this, new DevicePresenter(graph.deviceApi()));
        DeviceGenericUpdatesInjector.setGson(this, graph.gson());
        DeviceGenericUpdatesInjector.setUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_attributes);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        device = (Device) parseExtraData(gson, Device.class);
        setupToolbar(findViewById(R.id.toolbar), "Documents", device.getName(), true);
        devicePresenter.attachView(this);
        // The presenter holds the device before any save, so updateAttributesByEndUser knows which
        // device it changes.
        devicePresenter.setDevice(device);
        showAttributeFragment(R.id.attributeContainer);
        // attributeList must be set before loadAttributesAsync and before any save, because both
        // walk it.
        attributeList = parseJsonList(gson, AttributeParser.class, readRawResource(R.raw.device_documents));
        loadAttributesAsync(user, device);
    }

    /** The progress dialog shows while the list is prepared. */
    @Override
    public void showLoading() {
    }

    /** Every document key is sent, a deleted one cleared (empty). */
    @Override
    public void onAttributesSaved() {
        Map<String, Object> documents = new HashMap<>();
        // The map is built from the document definitions, not from the device's attributes, so
        // keys that are not documents are never sent.
        for (AttributeParser document : attributeList) {
            Object value = device.getAttributes().get(document.getKey());
            // A key with no value, such as one just deleted, is sent as "" so the server gets an
            // empty value rather than a missing key.
            documents.put(document.getKey(), value == null ? "" : value);
        }
        devicePresenter.updateAttributesByEndUser(documents);
    }

    @Override
    public void onDeviceUpdated(Device updated) {
        showSuccessToast("Documents saved");
    }

    @Override
    protected void onDestroy() {
        devicePresenter.detachView();
        super.onDestroy();
    }
}
