/*
 * Tests the date-time range picker two ways: by driving DateTimeRangePickerActivity through its
 * date and time dialogs and its Done menu item, and by calling the DateTimeRangePicker view-model
 * directly. Every expected time is built in the Asia/Kolkata zone, both as a TimeZone for the
 * intent and as a Joda zone for arithmetic, so the expected millis do not depend on the machine's
 * zone. The activity's result carries startTimeInMillis, endTimeInMillis and timeZone extras.
 */
package com.beltadex.android.gpstracker.datetimerangepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import format.TimeFormatter;
import in.beltadex.beltadex.gpstracker.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The range picker screen as BaseActivity opens it, and the view-model's rules on the dates it takes. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeRangePickerTest {
    /**
     * Used both for the intent and for every expected value, so the two always agree.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Kolkata");
    /**
     * The Joda copy of the zone keeps DateTime arithmetic in the same zone.
     */
    private static final DateTimeZone JODA = DateTimeZone.forTimeZone(ZONE);

    @Test
    public void picksAnEndDayAndTimeAndAnswersTheSpan() {
        // Midnight today in that zone, used both as the range start and as the calendar minimum.
        DateTime today = DateTime.now(JODA).withTimeAtStartOfDay();
        // As openDefaultDateTimeRangePicker: today, up to two days on, within two months.
        Intent intent = DateTimeRangePickerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), ZONE,
                today.getMillis(), today.plusDays(2).getMillis() - 1, today.getMillis(), today.plusMonths(2).getMillis());
        // createIntent takes zone, start, end, minimum and maximum. Here the end is one
        // millisecond before midnight two days on, which is the last instant of tomorrow.
        Activity picker = Robolectric.buildActivity(DateTimeRangePickerActivity.class, intent).setup().get();
        // The end date text is filled in from the intent's end before anything is touched.
        assertFalse(((TextView) picker.findViewById(R.id.pickEndDateView)).getText().toString().isEmpty());

        picker.findViewById(R.id.pickEndDateView).performClick();
        DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date dialog's lowest pickable day is the intent's minimum.
        assertEquals(today.getMillis(), dates.getDatePicker().getMinDate());
        DateTime end = today.plusDays(5);
        // DatePicker months run from 0, hence the minus one from Joda's 1 to 12 month.
        dates.updateDate(end.getYear(), end.getMonthOfYear() - 1, end.getDayOfMonth());
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog's button posted before the next view is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        picker.findViewById(R.id.pickEndTimeView).performClick();
        TimePickerDialog times = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the end time of the picked day to 18:30.
        times.updateTime(18, 30);
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(picker).clickMenuItem(R.id.dateTimeRangePickerDoneItem);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(today.getMillis(), result.getLongExtra("startTimeInMillis", 0));
        // The end becomes the picked day at 18:30 with seconds and millis filled to 59.999, so it
        // covers the whole minute. The start was never changed and stays today's midnight.
        assertEquals(end.withTime(18, 30, 59, 999).getMillis(), result.getLongExtra("endTimeInMillis", 0));
        assertEquals("Asia/Kolkata", result.getStringExtra("timeZone"));
    }

    @Test
    public void withoutExtrasThereIsNoRangeAndDoneAnswersNothing() {
        // With no extras there is no zone, start or end.
        Activity picker = Robolectric.buildActivity(DateTimeRangePickerActivity.class).setup().get();
        shadowOf(picker).clickMenuItem(R.id.dateTimeRangePickerDoneItem);
        // Done with no range sets no result, and the screen stays open.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void viewModelRules() {
        // Only the zone is given, so the view-model has no limits, start or end.
        DateTimeRangePicker vm = new DateTimeRangePicker(new TimeFormatter(RuntimeEnvironment.getApplication()));
        Bundle arguments = new Bundle();
        arguments.putString("timeZone", ZONE.getID());
        vm.restoreFromArguments(arguments);
        // Without limits the calendar runs from now to a month on; without start and end there is no range.
        long now = System.currentTimeMillis();
        long min = ((Date) vm.getMinTimeSubject().getValue()).getTime();
        long max = ((Date) vm.getMaxTimeSubject().getValue()).getTime();
        // A one-minute tolerance covers the gap between the view-model reading the clock and this
        // test reading it.
        assertTrue(Math.abs(min - now) < 60000);
        assertTrue(Math.abs(max - new DateTime(now, JODA).plusMonths(1).getMillis()) < 60000);
        assertFalse(vm.getRangeVisibility().get());

        // One day picked: start and end on that day; the times set later are kept when other days are picked.
        Date day1 = new DateTime(2030, 3, 10, 0, 0, JODA).toDate();
        Date day3 = new DateTime(2030, 3, 12, 0, 0, JODA).toDate();
        // A single date makes both ends that day, with the end at its midnight while no time is
        // set.
        vm.onDatesSelected(Collections.singletonList(day1));
        assertTrue(vm.getRangeVisibility().get());
        assertEquals(day1.getTime(), ((DateTime) vm.getEndTimeSubject().getValue()).getMillis());
        // The listeners are called with a null view because no TimePicker exists here: 8:15 is the
        // start time and 20:45 the end time.
        vm.getStartTimeListener().onTimeSet(null, 8, 15);
        vm.getEndTimeListener().onTimeSet(null, 20, 45);
        // The first date gives the start day and the last date the end day, so the result spans
        // from 8:15 on day1 to 20:45 on day3. Here the end has no extra seconds added.
        vm.onDatesSelected(Arrays.asList(day1, day3));
        Intent result = vm.createResultIntent();
        assertEquals(new DateTime(2030, 3, 10, 8, 15, JODA).getMillis(), result.getLongExtra("startTimeInMillis", 0));
        assertEquals(new DateTime(2030, 3, 12, 20, 45, JODA).getMillis(), result.getLongExtra("endTimeInMillis", 0));

        // An empty selection clears both ends and the range.
        vm.onDatesSelected(Collections.emptyList());
        assertFalse(vm.getRangeVisibility().get());
        assertFalse(vm.getEndVisibility().get());
        // The start text is null once no day is selected.
        assertNull(vm.getStartDateText().get());
    }
}
