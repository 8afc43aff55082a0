/*
 * onCreate attaches the view, reads the edited user from "data" and asks the presenter for the
 * signed-in user's calendars; onCalendarsLoaded fills a single-choice list and checks the current
 * calendar. The Update button writes the chosen id into the attribute and calls saveUser.
 * showUserProfile may replace selectedUser with the server's copy, and showUserSaved posts that
 * user on EventBus and closes the screen. showProgress, onRetry and onError tie the progress and
 * error dialogs to the presenter's work.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltadex.android.gpstracker.mvp.model.Calendar;
import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserEvent;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.di.MiscActivitiesComponentImpl;
import app.view.UserView;
import in.beltadex.beltadex.gpstracker.R;
import presenters.UserPresenter;
import views.CalendarView;

/**
 * The access calendar of the user in "data" (from the user details): one of the signed-in user's
 * calendars, or none, kept in the user's "accessCalendarId" attribute and saved with the user.
 */
public class FOXT_UserAccessCalendarActivity extends BaseActivity implements CalendarView, UserView {
    AppStates appStates;
    Gson gson;
    User user;
    UserPresenter calendarPresenter;

    /** The user whose access calendar is set; user is the signed-in one. */
    User selectedUser;
    ListView calendarList;
    /** The choices in list order: null (no calendar) first. */
    final List<Calendar> calendars = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_user_access_calendar);
        MiscActivitiesComponentImpl.builder()
                .parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        calendarPresenter.attachView(this);
        selectedUser = (User) parseExtraData(gson, User.class);
        setupToolbar(findViewById(R.id.toolbar), "Access Calendar", selectedUser.getName(), true);
        calendarList = findViewById(R.id.calendarList);
        findViewById(R.id.btnUpdate).setOnClickListener(view -> saveAccessCalendar());
        // The calendars offered are those of the signed-in user, not of selectedUser.
        calendarPresenter.loadCalendars(user.getId());
    }

    @Override
    public void onCalendarsLoaded(List list) {
        // The warning is only a hint; the list is still built, holding just "No Calendar".
        if (list.isEmpty()) {
            showWarningToast("You don't have Calendars!");
        }
        calendars.clear();
        // The null at index 0 keeps calendars and names aligned, so a list position is also an
        // index into calendars.
        calendars.add(null);
        calendars.addAll(list);
        List<String> names = new ArrayList<>();
        // Stays at 0, "No Calendar", when no calendar's id equals the attribute. For example,
        // calendars with ids 5 and 9 and an accessCalendarId of 9 give [null, 5, 9] and check
        // position 2.
        int checked = 0;
        for (int i = 0; i < calendars.size(); i++) {
            names.add(i == 0 ? "No Calendar" : calendars.get(i).getName());
            if (i > 0 && calendars.get(i).getId() == selectedUser.getLong("accessCalendarId")) {
                checked = i;
            }
        }
        calendarList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        calendarList.setItemChecked(checked, true);
    }

    private void saveAccessCalendar() {
        Calendar chosen = calendars.isEmpty() ? null : calendars.get(calendarList.getCheckedItemPosition());
        // Position 0 stores null in the attribute, clearing the access calendar; any other
        // position stores that calendar's id.
        selectedUser.set("accessCalendarId", chosen == null ? null : chosen.getId());
        calendarPresenter.saveUser(selectedUser);
    }

    @Override
    public void showUserProfile(User saved) {
        // Keeps the server's copy, so the event posted after saving carries it.
        selectedUser = saved;
    }

    @Override
    public void showUserSaved() {
        // Posted as an EDIT, so UserEvent listeners can replace their copy of this user.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.EDIT, selectedUser));
        showSuccessToast("Access calendar saved!");
        finish();
    }

    @Override
    public void showUserEmpty() {
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void onRetry() {
        // onRetry only closes the progress dialog.
        dismissProgressDialog();
    }

    @Override
    public void onError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    protected void onDestroy() {
        calendarPresenter.detachView();
        super.onDestroy();
    }
}
