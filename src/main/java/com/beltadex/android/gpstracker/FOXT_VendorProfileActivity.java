package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import presenter.VendorPresenter;

/**
 * Bare for now: the vendor's profile (logo, banner), filled by app.di.MiscActivitiesComponentImpl.
 * Holds the fields VendorProfileActivityInjector sets; written whole under its own issue.
 */
public class FOXT_VendorProfileActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    Picasso picasso;
    User user;
    VendorPresenter vendorPresenter;
}
