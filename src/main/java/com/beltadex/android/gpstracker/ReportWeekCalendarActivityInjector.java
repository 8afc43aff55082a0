/*
 * Static setters that write Gson and the user straight into FOXT_ReportWeekCalendarActivity's
 * fields, without checks.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;

public abstract class ReportWeekCalendarActivityInjector {

    public static void setGson(FOXT_ReportWeekCalendarActivity activity, Gson gson) {
        activity.gson = gson;
    }

    public static void setUser(FOXT_ReportWeekCalendarActivity activity, User user) {
        activity.user = user;
    }
}
