package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import presenters.UserPresenter;

/**
 * Bare for now: a user's access calendar, filled by app.di.MiscActivitiesComponentImpl. Holds the
 * fields UserAccessCalendarActivityInjector sets; written whole under its own issue.
 */
public class FOXT_UserAccessCalendarActivity extends BaseActivity {
    AppStates appStates;
    Gson gson;
    User user;
    UserPresenter calendarPresenter;
}
