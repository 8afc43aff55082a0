/*
 * Lists, creates, edits and deletes report schedules through ReportSchedulerPresenter, which
 * answers on the ReportSchedulerView callbacks. Every change goes out to
 * FOXT_ReportWeekCalendarActivity as a Gson-serialised ReportSchedulers and comes back in
 * onActivityResult, which sends either a create or an update. Each created, updated or deleted
 * callback calls load, and the loaded list replaces both the schedules field and the adapter rows.
 * Because the two are built together in the same order, a row position is always an index into
 * schedules. attachView is called before the first load so that the answer has a view to reach.
 */
package com.beltadex.android.gpstracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltadex.android.gpstracker.mvp.model.ReportSchedulers;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.di.AppComponentImpl;
import app.view.ReportSchedulerView;
import in.beltadex.beltadex.gpstracker.R;
import presenter.ReportSchedulerPresenter;
import presenter.TrackingPresenter;

/**
 * The reports scheduled for a user ("data" = that User, else the logged-in one) by the logged-in
 * user. Add picks a report type, then its week days and time (FOXT_ReportWeekCalendarActivity); a
 * tap changes a schedule's days and time, a long press deletes it. The list reloads after each change.
 */
public class FOXT_ReportSchedulersCollectionActivity extends BaseActivity implements ReportSchedulerView {
    /**
     * Request code that marks results coming back from the week calendar; onActivityResult ignores
     * every other code.
     */
    private static final int WEEK_CALENDAR = 7101;

    AppStates appStates;
    TrackingPresenter trackingPresenter;
    Gson gson;
    ReportSchedulerPresenter reportSchedulerPresenter;
    User user;

    /**
     * The user whose schedules are shown, while user stays the signed-in one and is recorded as
     * the creator of new schedules.
     */
    private User reportUser;
    /**
     * Starts empty, and no adapter is set before the first load, so there are no rows to tap yet;
     * showReportSchedules replaces this list rather than changing it in place.
     */
    private List<ReportSchedulers> schedules = new ArrayList<>();
    private ListView listItems;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        ReportSchedulersCollectionActivityInjector.setAppStates(this, ReportsConfigStore.getAppStates());
        ReportSchedulersCollectionActivityInjector.setReportService(this, new TrackingPresenter(graph.deviceApi()));
        ReportSchedulersCollectionActivityInjector.setGson(this, graph.gson());
        ReportSchedulersCollectionActivityInjector.setScheduleService(this, new ReportSchedulerPresenter(graph.deviceApi()));
        ReportSchedulersCollectionActivityInjector.setUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_list);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        // When "data" holds no User, the screen falls back to the signed-in user's own schedules.
        reportUser = (User) parseExtraData(gson, User.class);
        if (reportUser == null) {
            reportUser = user;
        }
        setupToolbar(findViewById(R.id.toolbar), "Scheduled Reports", reportUser.getName(), true);

        listItems = findViewById(R.id.listItems);
        listItems.setOnItemClickListener((parent, view, position, id) -> openWeekCalendar(schedules.get(position)));
        // Returning true consumes the long press, so the item click does not fire as well.
        listItems.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDelete(schedules.get(position));
            return true;
        });
        findViewById(R.id.buttonAdd).setOnClickListener(v -> chooseReportType());

        reportSchedulerPresenter.attachView(this);
        load();
    }

    private void load() {
        // Both ids go to the presenter: the signed-in user's first, then the shown user's.
        reportSchedulerPresenter.loadSchedules(user.getId(), reportUser.getId());
    }

    private void chooseReportType() {
        // Labels are taken from column 0 of each TYPES row in order, so the dialog's index i picks
        // the same row, whose column 1 is the type value stored in the schedule.
        String[] labels = new String[FOXT_ReportActivity.TYPES.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = FOXT_ReportActivity.TYPES[i][0];
        }
        new AlertDialog.Builder(this).setTitle("Report").setItems(labels, (dialog, i) -> {
            // The new schedule only gets its owner, creator and type here; the week calendar fills
            // in its days and time, and nothing is sent until that screen returns.
            ReportSchedulers schedule = new ReportSchedulers();
            schedule.setUserId(reportUser.getId());
            schedule.setCreatedById(user.getId());
            schedule.setReportType(FOXT_ReportActivity.TYPES[i][1]);
            openWeekCalendar(schedule);
        }).show();
    }

    private void openWeekCalendar(ReportSchedulers schedule) {
        startActivityForResultWithGson(gson, schedule, null, FOXT_ReportWeekCalendarActivity.class, WEEK_CALENDAR);
    }

    private void confirmDelete(ReportSchedulers schedule) {
        showConfirmDialog("Delete schedule?", describe(schedule), "Delete", "Cancel", dialog -> {
            // The dialog is closed before the delete is sent; the list reloads only when
            // showReportSchedulerDeleted arrives.
            dialog.dismiss();
            reportSchedulerPresenter.deleteSchedule(schedule);
        }, dialog -> dialog.dismiss());
    }

    /** E.g. "Trips: Monday, Friday at 08:30". */
    private String describe(ReportSchedulers schedule) {
        // The stored type value is mapped back to its label through TYPES, and an unknown value is
        // shown as it is. The time is zero-padded: hour 8 and minute 5 give " at 08:05", and
        // Locale.US keeps the digits ASCII.
        String type = schedule.getReportType();
        for (String[] t : FOXT_ReportActivity.TYPES) {
            if (t[1].equals(type)) {
                type = t[0];
            }
        }
        List<String> days = new ArrayList<>();
        for (String day : schedule.getWeekDays()) {
            days.add(FOXT_ReportWeekCalendarActivity.dayName(day));
        }
        return type + ": " + String.join(", ", days) + String.format(Locale.US, " at %02d:%02d", schedule.getHour(), schedule.getMinute());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the calendar is left with back, resultCode is not RESULT_OK and nothing is sent.
        if (requestCode == WEEK_CALENDAR && resultCode == RESULT_OK && data != null) {
            ReportSchedulers schedule = gson.fromJson(data.getStringExtra("result_data"), ReportSchedulers.class);
            // An id of 0 is taken as a schedule the server has not stored yet, so it is created;
            // any other id is updated.
            if (schedule.getId() == 0) {
                reportSchedulerPresenter.createSchedule(schedule);
            } else {
                reportSchedulerPresenter.updateSchedule(schedule);
            }
        }
    }

    @Override
    public void showReportSchedules(List reportSchedules) {
        // The raw list is copied into a typed one, and the rows are built from it in the same
        // order, keeping positions aligned with the click handlers.
        schedules = new ArrayList<>(reportSchedules);
        List<String> rows = new ArrayList<>();
        for (ReportSchedulers schedule : schedules) {
            rows.add(describe(schedule));
        }
        listItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void showReportSchedulerList(List reportSchedulers) {
        // Both list callbacks show the same rows.
        showReportSchedules(reportSchedulers);
    }

    @Override
    public void showReportSchedulerCreated(ReportSchedulers reportScheduler) {
        // After each change the whole list is reloaded from the server rather than edited locally.
        showSuccessToast("Schedule saved");
        load();
    }

    @Override
    public void showReportSchedulerUpdated(ReportSchedulers reportScheduler) {
        showSuccessToast("Schedule saved");
        load();
    }

    @Override
    public void showReportSchedulerDeleted(ReportSchedulers reportScheduler) {
        showSuccessToast("Schedule deleted");
        load();
    }

    /**
     * Runs are not shown on this screen.
     */
    @Override
    public void showReportSchedulerRuns(List reportSchedulerRuns) {
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, pairing the attachView in onCreate.
        reportSchedulerPresenter.detachView();
        super.onDestroy();
    }
}
