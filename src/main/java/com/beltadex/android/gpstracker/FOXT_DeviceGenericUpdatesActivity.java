package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenter.DevicePresenter;
import presenter.PlacePresenter;
import presenter.PreferencePresenter;
import presenter.SessionPresenter;
import presenter.TrackingPresenter;

/**
 * Bare for now: a device's documents ("data" = Device JSON, from the device menu). Holds the
 * fields DeviceGenericUpdatesInjector sets; written whole under its own issue.
 */
public class FOXT_DeviceGenericUpdatesActivity extends BaseActivity {
    AppStates appStates;
    TrackingPresenter trackingPresenter;
    DevicePresenter devicePresenter;
    PlacePresenter placePresenter;
    Gson gson;
    PreferencePresenter preferencePresenter;
    SessionPresenter sessionPresenter;
    User user;
}
