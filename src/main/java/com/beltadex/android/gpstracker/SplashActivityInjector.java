/*
 * Static setters that fill a FOXT_SplashActivity's fields with app state, Gson, Picasso, the User,
 * a presenter and vendor details. Each method assigns one field with no checks, so the calls can
 * come in any order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import presenters.UserPresenter;

public abstract class SplashActivityInjector {

    public static void injectAppStates(FOXT_SplashActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_SplashActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    /**
     * Takes a Picasso instance and keeps it in the picasso field.
     */
    public static void injectPicasso(FOXT_SplashActivity instance, Picasso picasso_) {
        instance.picasso = picasso_;
    }

    public static void injectUser(FOXT_SplashActivity instance, User user_) {
        instance.user = user_;
    }

    public static void injectPresenter(FOXT_SplashActivity instance, UserPresenter presenter_) {
        // The field named presenter is typed and filled as a UserPresenter.
        instance.presenter = presenter_;
    }

    public static void injectVendorDetails(FOXT_SplashActivity instance, VendorPublicDetails vendorDetails_) {
        // Stores the VendorPublicDetails reference as given, shared rather than copied.
        instance.vendorDetails = vendorDetails_;
    }
}
