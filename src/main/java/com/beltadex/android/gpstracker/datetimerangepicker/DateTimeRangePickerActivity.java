package com.beltadex.android.gpstracker.datetimerangepicker;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TimeZone;

/**
 * Bare for now: the host of the DateTimeRangePicker view-model. BaseActivity starts it for a
 * result through Companion.createIntent; written whole under its own issue.
 */
public class DateTimeRangePickerActivity extends AppCompatActivity {

    public static final Factory Companion = new Factory();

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
}
