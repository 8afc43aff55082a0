package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.CommandPresenter;
import presenters.DeviceListPresenter;
import presenters.PositionPresenter;

/**
 * Bare for now: device-with-position search (dashboard menu action_search_devices_cum_positions).
 * Holds the fields DeviceCumPositionSearchActivityInjector sets; written whole under its own
 * issue.
 */
public class FOXT_DeviceCumPositionSearchActivity extends BaseActivity {
    AppStates appStates;
    CommandPresenter positionPresenter;
    PositionPresenter searchPresenter;
    DeviceListPresenter positionSearchPresenter;
    Gson gson;
    User currentUser;
}
