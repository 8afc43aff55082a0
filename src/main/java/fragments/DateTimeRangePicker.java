/*
 * Keeps the range as two DateTime fields in the zone field. onCreateDialog fills today's default
 * when nothing was set, stacks four buttons built in code, and wires From and To to a
 * date-then-time picker chain. That chain's result overwrites the field and relabels both buttons.
 * Apply and the second button only call the listener and leave the dialog up. setRange needs to
 * run before the dialog is created for its range to appear on the labels.
 */
package fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import com.beltadex.android.gpstracker.mvp.model.CustomDateTimeInterval;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.util.TimeZone;

/**
 * A dialog fragment for a from/to range: each end is picked as a date, then (with times shown) a
 * time. Apply reports the range; the second button reports that the caller should get a range
 * another way. The range starts as today from midnight until now unless set.
 */
public class DateTimeRangePicker extends DialogFragment {

    public interface Listener {
        void onRangeSelected(CustomDateTimeInterval interval);

        void onRangeCleared();
    }

    /**
     * Joda pattern for both labels, read on every relabel, so a new pattern shows after the next
     * pick.
     */
    private String dateTimeFormat = "yyyy-MM-dd HH:mm";
    private boolean showTime = true;
    private Listener listener;
    private String otherRangeText = "Other range";
    /**
     * Device zone by default; setRange may swap it, and both the default range and the reported
     * range are in this zone.
     */
    private DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getDefault());
    private DateTime from;
    private DateTime to;

    public static DateTimeRangePicker newInstance() {
        return new DateTimeRangePicker();
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The range shown first; its time zone, when set, is the zone of the picked range. */
    protected void setRange(CustomDateTimeInterval interval) {
        // A null zone id keeps the zone set before, so the ends are shown in that zone.
        if (interval.getTimezone() != null) {
            zone = DateTimeZone.forID(interval.getTimezone());
        }
        // Only the instant is kept and re-expressed in the zone: 12:00 UTC shows as 14:00 in a
        // UTC+2 zone.
        from = new DateTime(interval.getFrom().getMillis(), zone);
        to = new DateTime(interval.getTo().getMillis(), zone);
    }

    protected void setOtherRangeText(String otherRangeText) {
        this.otherRangeText = otherRangeText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only from is tested, so a range from setRange is kept. At 15:42 the default runs from
        // the day's start to 15:42.
        if (from == null) {
            to = DateTime.now(zone);
            // On a daylight-saving switch day the start of the day may not be 00:00; Joda picks
            // the first valid instant.
            from = to.withTimeAtStartOfDay();
        }
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button fromButton = addButton(layout);
        Button toButton = addButton(layout);
        Button applyButton = addButton(layout);
        Button otherButton = addButton(layout);
        showRange(fromButton, toButton);
        // The lambda reads from at click time, so each pick opens on the latest value chosen.
        fromButton.setOnClickListener(v -> pick(from, picked -> {
            from = picked;
            showRange(fromButton, toButton);
        }));
        toButton.setOnClickListener(v -> pick(to, picked -> {
            to = picked;
            showRange(fromButton, toButton);
        }));
        applyButton.setText("Apply");
        applyButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRangeSelected(toInterval());
            }
        });
        otherButton.setText(otherRangeText);
        otherButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRangeCleared();
            }
        });
        return new AlertDialog.Builder(requireContext()).setTitle("Select range").setView(layout).create();
    }

    private Button addButton(LinearLayout layout) {
        Button button = new Button(requireContext());
        layout.addView(button);
        return button;
    }

    private void showRange(Button fromButton, Button toButton) {
        fromButton.setText("From: " + DateTimeFormat.forPattern(dateTimeFormat).print(from));
        toButton.setText("To: " + DateTimeFormat.forPattern(dateTimeFormat).print(to));
    }

    private interface Picked {
        void onPicked(DateTime dateTime);
    }

    /**
     * A date, then a time when times are shown; without times the time of day is kept.
     */
    private void pick(DateTime start, Picked picked) {
        new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            // DatePickerDialog months run 0 to 11 and Joda's run 1 to 12. March arrives as 2 and
            // becomes 3 here, and the -1 below turns it back.
            DateTime date = start.withDate(year, month + 1, day);
            if (!showTime) {
                picked.onPicked(date);
                return;
            }
            // Opens at the date's current time in 24-hour mode. Seconds and millis are zeroed, so
            // picking 14:37 on a 14:37:52 value gives 14:37:00.000.
            new TimePickerDialog(requireContext(), (timeView, hour, minute) ->
                    picked.onPicked(date.withTime(hour, minute, 0, 0)),
                    date.getHourOfDay(), date.getMinuteOfHour(), true).show();
        }, start.getYear(), start.getMonthOfYear() - 1, start.getDayOfMonth()).show();
    }

    /** The range as picked; a backwards one is left for the caller's checks. */
    private CustomDateTimeInterval toInterval() {
        CustomDateTimeInterval interval = new CustomDateTimeInterval(new DateTime(from.getMillis(), zone), new DateTime(to.getMillis(), zone));
        interval.setTimezone(zone.getID());
        return interval;
    }
}
