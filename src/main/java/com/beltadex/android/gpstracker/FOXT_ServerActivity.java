package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.ServerPresenter;

/**
 * Bare for now: server settings (dashboard menu action_server). Holds the fields
 * ServerActivityInjector sets; written whole under its own issue.
 */
public class FOXT_ServerActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    ServerPresenter serverPresenter;
    User user;
}
