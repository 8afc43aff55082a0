/*
 * Builds one CheckBox for each entry of DAYS, ticking those already in the schedule, and shows the
 * time as HH:mm in a text view that opens a TimePickerDialog. The picker writes hour and minute
 * straight into the schedule, while the days are read from the boxes only in save. save serialises
 * the whole schedule with Gson, so the id, type and owner it arrived with go back unchanged.
 */
package com.beltadex.android.gpstracker;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.ReportSchedulers;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.di.MiscActivitiesComponentImpl;
import in.beltadex.beltadex.gpstracker.R;

/**
 * The week days and the time of day a scheduled report runs. Opened for a result with the schedule
 * in "data"; Save answers it changed in "result_data", refusing a schedule without a day.
 */
public class FOXT_ReportWeekCalendarActivity extends BaseActivity {
    /**
     * Order matters: dayBoxes is filled in this order and save maps box i back to DAYS[i]. These
     * upper-case names are the values kept in a schedule's week days.
     */
    static final String[] DAYS = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};

    Gson gson;
    User user;

    private ReportSchedulers schedule;
    private final List<CheckBox> dayBoxes = new ArrayList<>();
    private TextView txtTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_report_week_calendar);
        MiscActivitiesComponentImpl.builder().parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent()).build().inject(this);
        setupToolbar(findViewById(R.id.toolbar), "Schedule", null, true);

        schedule = (ReportSchedulers) parseExtraData(gson, ReportSchedulers.class);
        // Without "data", a blank schedule is edited.
        if (schedule == null) {
            schedule = new ReportSchedulers();
        }
        LinearLayout days = findViewById(R.id.days);
        for (String day : DAYS) {
            CheckBox box = new CheckBox(this);
            box.setText(dayName(day));
            box.setChecked(schedule.getWeekDays().contains(day));
            days.addView(box);
            dayBoxes.add(box);
        }
        txtTime = findViewById(R.id.txtTime);
        showTime();
        // The final true asks the picker for the 24-hour clock, matching the HH:mm display.
        txtTime.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
            schedule.setHour(hour);
            schedule.setMinute(minute);
            showTime();
        }, schedule.getHour(), schedule.getMinute(), true).show());
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
    }

    /** "MONDAY" as "Monday". */
    static String dayName(String day) {
        // Locale.ROOT keeps the lower-casing independent of the device language.
        return day.charAt(0) + day.substring(1).toLowerCase(Locale.ROOT);
    }

    private void showTime() {
        txtTime.setText(String.format(Locale.US, "%02d:%02d", schedule.getHour(), schedule.getMinute()));
    }

    private void save() {
        List<String> weekDays = new ArrayList<>();
        // Days are collected in DAYS order whatever order they were ticked in, so Friday ticked
        // before Monday is still saved as MONDAY, FRIDAY.
        for (int i = 0; i < DAYS.length; i++) {
            if (dayBoxes.get(i).isChecked()) {
                weekDays.add(DAYS[i]);
            }
        }
        if (weekDays.isEmpty()) {
            showWarningToast("Choose at least one day");
            return;
        }
        schedule.setWeekDays(weekDays);
        // The JSON goes under "result_data", the key the caller's onActivityResult reads.
        setResult(RESULT_OK, new Intent().putExtra("result_data", gson.toJson(schedule)));
        finish();
    }
}
