package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.UserCollectionPresenter;

/**
 * Bare for now: user list (dashboard menu action_all_users; "data" = Device JSON for a device's
 * users). Holds the fields UserCollectionInjector sets; written whole under its own issue.
 */
public class FOXT_UserCollectionActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    User user;
    UserCollectionPresenter presenter;
}
