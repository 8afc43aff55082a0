package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

/**
 * Bare for now: a group picker, filled by app.di.GroupSelectComponentImpl. Holds the fields
 * GroupSelectActivityInjector sets; written whole under its own issue.
 */
public class FOXT_GroupSelectActivity extends BaseActivity {
    User user;
    AppStates appStates;
    Gson gson;
}
