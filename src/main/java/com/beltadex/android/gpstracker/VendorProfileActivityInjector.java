/*
 * Stores five dependencies of FOXT_VendorProfileActivity, namely app states, Gson, Picasso, the
 * user and the vendor presenter, each static method assigning its argument directly to the
 * activity's field.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import presenter.VendorPresenter;

/**
 * Abstract and holding only static members, so it is never instantiated.
 */
public abstract class VendorProfileActivityInjector {
    
    public static void injectAppStates(FOXT_VendorProfileActivity object,
            AppStates appStates) {
        object.appStates = appStates;
    }
    
    public static void injectGson(FOXT_VendorProfileActivity object, Gson gson) {
        object.gson = gson;
    }
    
    public static void injectPicasso(FOXT_VendorProfileActivity object, Picasso picasso) {
        object.picasso = picasso;
    }
    
    public static void injectUser(FOXT_VendorProfileActivity object, User user) {
        object.user = user;
    }
    
    public static void injectVendorPresenter(FOXT_VendorProfileActivity object,
            VendorPresenter vendorPresenter) {
        object.vendorPresenter = vendorPresenter;
    }
}
