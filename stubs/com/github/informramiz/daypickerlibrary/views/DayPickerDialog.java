// Stand-in for DayPickerDialog (DayPickerLibrary, not served on Maven Central). Its Builder (c_2) makes an
// android.app.AlertDialog with seven day checkboxes, Sunday first; OK hands the checked days to the
// listener as boolean[7]. Several days can always be checked (the caller asks for that with b(true)).
package com.github.informramiz.daypickerlibrary.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class a_2 {
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    private a_2() {
    }

    public interface OnDaysSelectedListener {
        void onDaysSelected(View view, boolean[] selectedDays);
    }

    // Builder
    public static class c_2 {
        private final Context context;
        private OnDaysSelectedListener listener;

        public c_2(Context context) {
            this.context = context;
        }

        // setMultiSelectionAllowed
        public c_2 b(boolean multiSelection) {
            return this;
        }

        // setOnDaysSelectedListener
        public c_2 c(OnDaysSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        // build()
        public AlertDialog a() {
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
