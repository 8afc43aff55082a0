package com.beltadex.android.gpstracker.datetimerangepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import format.TimeFormatter;

import in.beltadex.beltadex.gpstracker.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.subjects.BehaviorSubject;

/**
 * The host of the DateTimeRangePicker view-model: a start and an end, each a date (picked within the
 * calendar limits; the end not before the start) and a time of day. The picked dates go to the
 * view-model as the calendar's selection; done (enabled once both ends are set) answers RESULT_OK with
 * the view-model's result intent, the close icon answers RESULT_CANCELED.
 */
public class DateTimeRangePickerActivity extends AppCompatActivity {

    public static final Factory Companion = new Factory();

    private DateTimeRangePicker viewModel;
    private TimeZone timeZone;
    private TextView startDateView;
    private TextView startTimeView;
    private TextView endDateView;
    private TextView endTimeView;

    public static final class Factory {

        /**
         * An intent to the picker with the range, the calendar limits and the zone id under the
         * keys DateTimeRangePicker reads.
         */
        public Intent createIntent(Context context, TimeZone timeZone, long startTimeInMillis, long endTimeInMillis,
                                   long calendarMinTimeInMillis, long calendarMaxTimeInMillis) {
            DateTimeRangePicker.ExtraKeys keys = DateTimeRangePicker.Companion;
            Intent intent = new Intent(context, DateTimeRangePickerActivity.class);
            intent.putExtra(keys.getStartTimeKey(), startTimeInMillis);
            intent.putExtra(keys.getEndTimeKey(), endTimeInMillis);
            intent.putExtra(keys.getCalendarMinTimeKey(), calendarMinTimeInMillis);
            intent.putExtra(keys.getCalendarMaxTimeKey(), calendarMaxTimeInMillis);
            intent.putExtra(keys.getTimeZoneKey(), timeZone.getID());
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_time_range_picker_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.picker_title);
        toolbar.setNavigationIcon(R.drawable.icon_cancel);
        toolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        viewModel = new DateTimeRangePicker(new TimeFormatter(this));
        viewModel.restoreFromArguments(arguments);
        timeZone = TimeZone.getTimeZone(arguments.getString(DateTimeRangePicker.Companion.getTimeZoneKey(), TimeZone.getDefault().getID()));

        startDateView = findViewById(R.id.pickStartDateView);
        startTimeView = findViewById(R.id.pickStartTimeView);
        endDateView = findViewById(R.id.pickEndDateView);
        endTimeView = findViewById(R.id.pickEndTimeView);
        startDateView.setOnClickListener(v -> pickDate(true));
        endDateView.setOnClickListener(v -> pickDate(false));
        startTimeView.setOnClickListener(v -> pickTime(viewModel.getStartTimeSubject(), viewModel.getStartTimeListener()));
        endTimeView.setOnClickListener(v -> pickTime(viewModel.getEndTimeSubject(), viewModel.getEndTimeListener()));
        render();
    }

    /**
     * A date dialog within the calendar limits; the end's starts at the start's day. The picked day
     * and the other end's day (when it still fits) become the calendar's selection.
     */
    private void pickDate(boolean start) {
        DateTime current = (DateTime) (start ? viewModel.getStartTimeSubject() : viewModel.getEndTimeSubject()).getValue();
        DateTime startTime = (DateTime) viewModel.getStartTimeSubject().getValue();
        DateTime endTime = (DateTime) viewModel.getEndTimeSubject().getValue();
        long min = ((Date) viewModel.getMinTimeSubject().getValue()).getTime();
        long max = ((Date) viewModel.getMaxTimeSubject().getValue()).getTime();
        DateTime shown = new DateTime(current != null ? current.getMillis() : Math.max(min, Math.min(max, System.currentTimeMillis())),
                DateTimeZone.forTimeZone(timeZone));
        DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
            Date picked = dayOf(year, month, day);
            List<Date> selected = new ArrayList<>();
            if (start) {
                selected.add(picked);
                if (endTime != null && !picked.after(dayOf(endTime))) {
                    selected.add(dayOf(endTime));
                }
            } else {
                if (startTime != null) {
                    selected.add(dayOf(startTime));
                }
                selected.add(picked);
            }
            viewModel.onDatesSelected(selected);
            render();
        }, shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth());
        dialog.getDatePicker().setMinDate(!start && startTime != null ? Math.max(min, dayOf(startTime).getTime()) : min);
        dialog.getDatePicker().setMaxDate(max);
        dialog.show();
    }

    private void pickTime(BehaviorSubject subject, TimePickerDialog.OnTimeSetListener listener) {
        DateTime current = (DateTime) subject.getValue();
        if (current == null) {
            return;
        }
        new TimePickerDialog(this, (picker, hour, minute) -> {
            listener.onTimeSet(picker, hour, minute);
            render();
        }, current.getHourOfDay(), current.getMinuteOfHour(), DateFormat.is24HourFormat(this)).show();
    }

    /** Midnight of the given day in the picker's zone. */
    private Date dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    private Date dayOf(DateTime time) {
        return dayOf(time.getYear(), time.getMonthOfYear() - 1, time.getDayOfMonth());
    }

    private void render() {
        startDateView.setText((CharSequence) viewModel.getStartDateText().get());
        startTimeView.setText((CharSequence) viewModel.getStartTimeText().get());
        startTimeView.setVisibility(viewModel.getStartVisibility().get() ? View.VISIBLE : View.INVISIBLE);
        endDateView.setText((CharSequence) viewModel.getEndDateText().get());
        endTimeView.setText((CharSequence) viewModel.getEndTimeText().get());
        endTimeView.setVisibility(viewModel.getEndVisibility().get() ? View.VISIBLE : View.INVISIBLE);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.date_time_range_picker_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.dateTimeRangePickerDoneItem).setEnabled(viewModel.getRangeVisibility().get());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.dateTimeRangePickerDoneItem) {
            if (viewModel.getRangeVisibility().get()) {
                setResult(RESULT_OK, viewModel.createResultIntent());
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
