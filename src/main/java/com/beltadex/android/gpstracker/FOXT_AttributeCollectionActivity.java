package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.AttributeCollectionPresenter;

/**
 * Bare for now: the computed attributes list (GET attributes/computed), filled by
 * app.di.AttributeCollectionComponentImpl. Holds the fields AttributeCollectionInjector sets;
 * written whole under its own issue.
 */
public class FOXT_AttributeCollectionActivity extends BaseActivity {
    AppStates appStates;
    AttributeCollectionPresenter presenter;
    Gson gson;
    User user;
}
