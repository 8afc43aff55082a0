package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.q_2;
import presenter.AccountPresenter;

/**
 * Bare for now: the user's own profile, filled by app.di.MiscActivitiesComponentImpl. Holds the
 * fields ProfileActivityInjector sets; written whole under its own issue.
 */
public class FOXT_ProfileActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    q_2 imageLoader;
    User user;
    AccountPresenter accountPresenter;
}
