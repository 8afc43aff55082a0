package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;

/**
 * Bare for now: week-day and time picker for scheduled reports, filled by
 * app.di.MiscActivitiesComponentImpl. Holds the fields ReportWeekCalendarActivityInjector sets;
 * written whole under its own issue.
 */
public class FOXT_ReportWeekCalendarActivity extends BaseActivity {
    Gson gson;
    User user;
}
