/*
 * Edits a device's attributes. onCreate injects the fields, reads the device, attaches the
 * presenter and shows the attribute list fragment. It then reads the attribute definitions from a
 * raw JSON resource and starts filling the list for the user and device. Each saved change arrives
 * in onAttributesSaved, which sends the whole device to the server through the presenter, and
 * onDeviceUpdated confirms with a toast.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.AttributeParser;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import in.beltadex.beltadex.gpstracker.R;

import app.di.AttributeCollectionComponentImpl;
import app.view.DeviceView;
import presenters.AttributeCollectionPresenter;

/**
 * The attributes of the device in "data" (speed limit, parking mode, time zone...), added, edited
 * and deleted in the attribute list; each change is saved on the server at once.
 */
public class FOXT_AttributeCollectionActivity extends CommonAttributesActivity implements DeviceView {
    AppStates appStates;
    AttributeCollectionPresenter presenter;
    Gson gson;
    User user;
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_attributes);
        // Injection comes first: parseExtraData needs gson, and the calls below need presenter and
        // user.
        AttributeCollectionComponentImpl.builder().parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent())
                .build().inject(this);
        device = (Device) parseExtraData(gson, Device.class);
        setupToolbar(findViewById(R.id.toolbar), "Attributes", device.getName(), true);
        presenter.attachView(this);
        // The fragment is in place before the definitions are read and the list starts loading
        // into it.
        showAttributeFragment(R.id.attributeContainer);
        attributeList = parseJsonList(gson, AttributeParser.class, readRawResource(R.raw.device_attributes));
        loadAttributesAsync(user, device);
    }

    /** The progress dialog shows while the list is prepared. */
    @Override
    public void showLoading() {
    }

    @Override
    public void onAttributesSaved() {
        presenter.saveDevice(device);
    }

    @Override
    public void onDeviceUpdated(Device updated) {
        showSuccessToast("Attributes saved");
    }

    @Override
    protected void onDestroy() {
        // Detached before super, so no late result reaches a destroyed view.
        presenter.detachView();
        super.onDestroy();
    }
}
