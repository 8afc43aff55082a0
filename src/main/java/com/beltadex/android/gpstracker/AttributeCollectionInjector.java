/*
 * Static setters that write a state holder, presenter, Gson instance and user straight into fields
 * of FOXT_AttributeCollectionActivity, so those dependencies can be supplied from outside the
 * activity. Each call is a plain field write with no check.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.AttributeCollectionPresenter;

public abstract class AttributeCollectionInjector {

    /**
     * A later call replaces the earlier value, and null is stored like any other value.
     */
    public static void setStates(FOXT_AttributeCollectionActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setPresenter(FOXT_AttributeCollectionActivity instance, AttributeCollectionPresenter attributeCollectionPresenter) {
        instance.presenter = attributeCollectionPresenter;
    }

    public static void setGson(FOXT_AttributeCollectionActivity instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setUser(FOXT_AttributeCollectionActivity instance, User user) {
        instance.user = user;
    }


}
