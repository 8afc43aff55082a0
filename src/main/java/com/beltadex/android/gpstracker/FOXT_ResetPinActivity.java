package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.ResetPinPresenter;

/**
 * Bare for now: command PIN reset, filled through app.di.ResetActivitiesInjector. Holds the fields
 * ResetPinActivityInjector sets; written whole under its own issue.
 */
public class FOXT_ResetPinActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    ResetPinPresenter apiClient;
    User user;
}
