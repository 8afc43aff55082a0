package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenter.ReportSchedulerPresenter;
import presenter.TrackingPresenter;

/**
 * Bare for now: scheduled reports of a user. Holds the fields
 * ReportSchedulersCollectionActivityInjector sets; written whole under its own issue.
 */
public class FOXT_ReportSchedulersCollectionActivity extends BaseActivity {
    AppStates appStates;
    TrackingPresenter trackingPresenter;
    Gson gson;
    ReportSchedulerPresenter reportSchedulerPresenter;
    User user;
}
