package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

/**
 * Setters for the fields of FOXT_GroupSelectActivity, called by app.di.GroupSelectComponentImpl.
 */
public abstract class GroupSelectActivityInjector {

    public static void injectUser(FOXT_GroupSelectActivity instance, User user_) {
        instance.user = user_;
    }

    public static void injectAppStates(FOXT_GroupSelectActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_GroupSelectActivity instance, Gson gson_) {
        instance.gson = gson_;
    }
}
