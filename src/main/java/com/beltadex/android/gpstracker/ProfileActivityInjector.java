/*
 * Static setters that write app states, Gson, the user, the Picasso image loader and the account
 * presenter straight into FOXT_ProfileActivity's fields. Nothing is checked. setAccountService
 * fills accountPresenter, and the activity can use each value only after its setter has run.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import presenter.AccountPresenter;

public abstract class ProfileActivityInjector {

    public static void setAppStates(FOXT_ProfileActivity profileActivity, AppStates appStates) {
        profileActivity.appStates = appStates;
    }

    public static void setGson(FOXT_ProfileActivity profileActivity, Gson gson) {
        profileActivity.gson = gson;
    }

    public static void setImageLoader(FOXT_ProfileActivity profileActivity, Picasso imageLoader) {
        profileActivity.imageLoader = imageLoader;
    }

    public static void setUser(FOXT_ProfileActivity profileActivity, User user) {
        profileActivity.user = user;
    }

    public static void setAccountService(FOXT_ProfileActivity profileActivity, AccountPresenter accountService) {
        profileActivity.accountPresenter = accountService;
    }
}
