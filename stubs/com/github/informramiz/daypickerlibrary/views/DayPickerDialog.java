// Stand-in for com.github.informramiz.daypickerlibrary.views.DayPickerDialog (DayPickerLibrary, not served
// on Maven Central). Its Builder makes an android.app.AlertDialog with seven day checkboxes, Sunday first;
// OK hands the checked days to the listener as boolean[7]. Several days can always be checked (the caller
// asks for that with setMultiSelectionAllowed(true)).
package com.github.informramiz.daypickerlibrary.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class DayPickerDialog {
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private DayPickerDialog() {
    }

    public interface OnDaysSelectedListener {
        void onDaysSelected(View view, boolean[] selectedDays);
    }

    public static class Builder {
        private final Context context;
        private OnDaysSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMultiSelectionAllowed(boolean multiSelection) {
            return this;
        }

        public Builder setOnDaysSelectedListener(OnDaysSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog build() {
            boolean[] selected = new boolean[DAYS.length];
            return new AlertDialog.Builder(context)
                    .setMultiChoiceItems(DAYS, selected, (dialog, which, isChecked) -> selected[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        if (listener != null) {
                            listener.onDaysSelected(((AlertDialog) dialog).getListView(), selected);
                        }
                    })
                    .create();
        }
    }
}
