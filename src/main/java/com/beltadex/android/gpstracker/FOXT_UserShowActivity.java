package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenter.AccountPresenter;
import presenter.AlertPresenter;
import presenter.CommandPresenter;
import presenter.CommandSendPresenter;
import presenter.FuelPresenter;
import presenter.NotificationPresenter;
import presenter.PlacePresenter;
import presenter.SessionPresenter;
import presenter.SettingsPresenter;
import presenter.TrackingPresenter;
import presenter.VehiclePresenter;

/**
 * Bare for now: user details ("data" = User JSON, from the user search). Holds the fields
 * UserShowInjector sets; written whole under its own issue.
 */
public class FOXT_UserShowActivity extends BaseActivity {
    AppStates appStates;
    AlertPresenter alertPresenter;
    TrackingPresenter trackingPresenter;
    CommandPresenter commandPresenter;
    CommandSendPresenter commandSendPresenter;
    NotificationPresenter notificationPresenter;
    VehiclePresenter vehiclePresenter;
    PlacePresenter placePresenter;
    SettingsPresenter settingsPresenter;
    Gson gson;
    SessionPresenter sessionPresenter;
    User user;
    FuelPresenter fuelPresenter;
    AccountPresenter accountPresenter;
}
