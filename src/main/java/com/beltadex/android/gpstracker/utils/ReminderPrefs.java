/*
 * Builds a ReminderState for a named prompt, one preferences file per prompt.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.Context;

public final class ReminderPrefs {

    private ReminderPrefs() {
    }

    /** The reminder state of one prompt, kept in its own preferences file, with its interval in days. */
    public static ReminderState forKey(Context context, String key, int intervalDays) {
        // Key "rate" uses the file "reminder_rate", so prompts never share state.
        return new ReminderState(context.getSharedPreferences("reminder_" + key, Context.MODE_PRIVATE), intervalDays);
    }
}
