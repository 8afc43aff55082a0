/*
 * Injects its fields through MiscActivitiesComponentImpl, then picks the next screen once with
 * isLoggedIn; only the splash layout shows while this happens. Of the injected fields, only user
 * and appStates are read.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import in.beltadex.beltadex.gpstracker.R;

import app.di.MiscActivitiesComponentImpl;
import presenters.UserPresenter;

/**
 * The launcher. It opens the dashboard when a user is stored and the login was completed (the
 * login-displayed app state), otherwise the login screen, and finishes.
 */
public class FOXT_SplashActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    Picasso picasso;
    User user;
    UserPresenter presenter;
    VendorPublicDetails vendorDetails;

    /**
     * A stored user has a server id; the empty user the store returns before login has id 0.
     */
    static boolean isLoggedIn(User user, AppStates appStates) {
        // All four conditions must hold: a null user or appStates, an id of 0, or a login not yet
        // displayed each lead to the login screen.
        return user != null && user.getId() != 0 && appStates != null && appStates.isLoginDisplayed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_splash);

        MiscActivitiesComponentImpl.builder()
                .parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);

        Class next = isLoggedIn(user, appStates) ? FOXT_DashboardActivity.class : FOXT_LoginActivity.class;
        startActivity(new Intent(this, next));
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
