package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.EventPresenter;
import presenters.PositionPresenter;
import presenters.ReportDataPresenter;
import presenters.ReportPresenter;
import presenters.SharePresenter;

/**
 * Bare for now: reports (navigation nav_report; "data" = Device JSON from the device menu and the
 * device map). Holds the fields ReportActivityInjector sets; written whole under its own issue.
 */
public class FOXT_ReportActivity extends DialogBaseActivity {
    AppStates appStates;
    PositionPresenter dataPresenter;
    ReportPresenter sharePresenter;
    Gson gson;
    ReportDataPresenter userDevicesPresenter;
    EventPresenter geofencePresenter;
    SharePresenter driverPresenter;
    ReportsConfig reportsConfig;
    User user;
}
