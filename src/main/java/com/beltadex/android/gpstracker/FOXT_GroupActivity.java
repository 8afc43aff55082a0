package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenter.GroupPresenter;

/**
 * Bare for now: group create or edit. Holds the fields GroupActivityInjector sets; written whole
 * under its own issue.
 */
public class FOXT_GroupActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    GroupPresenter groupPresenter;
    User user;
}
