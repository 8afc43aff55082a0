/*
 * Static setters that write app state, Gson, a presenter, Picasso, the User and vendor details
 * into a FOXT_LoginActivity's fields. Each method assigns one field, with no checks and no
 * required order.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import presenters.LoginPresenter;

public abstract class LoginActivityInjector {

    public static void injectAppStates(FOXT_LoginActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_LoginActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectApiClient(FOXT_LoginActivity instance, LoginPresenter apiClient_) {
        // The field named apiClient is typed and filled as a LoginPresenter.
        instance.apiClient = apiClient_;
    }

    public static void injectPicasso(FOXT_LoginActivity instance, Picasso picasso_) {
        instance.picasso = picasso_;
    }

    public static void injectUser(FOXT_LoginActivity instance, User user_) {
        instance.user = user_;
    }

    /**
     * Stores the VendorPublicDetails reference as given.
     */
    public static void injectVendorDetails(FOXT_LoginActivity instance, VendorPublicDetails vendorDetails_) {
        instance.vendorDetails = vendorDetails_;
    }
}
