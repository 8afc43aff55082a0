/*
 * Static setters that assign app state, a Gson instance and the User directly to a
 * FOXT_DeviceExpiredOrToExpireActivity's fields, one field per call, with no checks.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

public abstract class DeviceExpiredOrToExpireActivityInjector {

    public static void injectAppStates(FOXT_DeviceExpiredOrToExpireActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_DeviceExpiredOrToExpireActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectUser(FOXT_DeviceExpiredOrToExpireActivity instance, User user_) {
        instance.user = user_;
    }
}
