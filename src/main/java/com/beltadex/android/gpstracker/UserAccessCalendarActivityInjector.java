/*
 * Static setters that assign app state, Gson, the User and a presenter directly into a
 * FOXT_UserAccessCalendarActivity's fields, one field per call, with no checks.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenters.UserPresenter;

public abstract class UserAccessCalendarActivityInjector {

    public static void injectAppStates(FOXT_UserAccessCalendarActivity instance, AppStates appStates_) {
        instance.appStates = appStates_;
    }

    public static void injectGson(FOXT_UserAccessCalendarActivity instance, Gson gson_) {
        instance.gson = gson_;
    }

    public static void injectUser(FOXT_UserAccessCalendarActivity instance, User user_) {
        instance.user = user_;
    }

    public static void injectCalendarPresenter(FOXT_UserAccessCalendarActivity instance, UserPresenter calendarPresenter_) {
        // The field calendarPresenter is typed and filled as a UserPresenter.
        instance.calendarPresenter = calendarPresenter_;
    }
}
