// Stand-in for io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText (not served on
// Maven Central): an EditText showing a date in its DateFormat; a tap opens the framework's
// DatePickerDialog.
package io.blackbox_vision.datetimepickeredittext.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerEditText extends EditText {

    private DateFormat dateFormat = DateFormat.getDateInstance();
    private Calendar date;

    public DatePickerEditText(Context context) {
        this(context, null);
    }

    public DatePickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setOnClickListener(v -> openPicker());
    }

    /** The picker here is a framework dialog, which needs no FragmentManager. */
    public void setManager(FragmentManager manager) {
    }

    public void setDateFormat(DateFormat format) {
        dateFormat = format;
        showDate();
    }

    public void setDate(Calendar date) {
        this.date = date;
        showDate();
    }

    /** The date shown, or null before one is set or picked. */
    public Calendar getDate() {
        return date;
    }

    private void openPicker() {
        Calendar shown = date != null ? date : Calendar.getInstance();
        new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            Calendar picked = (Calendar) shown.clone();
            picked.set(year, month, dayOfMonth);
            setDate(picked);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDate() {
        setText(date == null ? "" : dateFormat.format(date.getTime()));
    }
}
