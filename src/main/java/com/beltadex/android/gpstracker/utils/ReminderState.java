/*
 * Decides whether a prompt may show now, using a put-off flag and a last-shown time kept in one
 * preferences file.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.SharedPreferences;

/**
 * When a prompt may show again. Callers put "dontshowagain" = true through getEditor() when the
 * user puts the prompt off; it then stays hidden for the interval (counted from when it was last
 * shown), after which the flag is cleared and it shows again.
 */
public class ReminderState {

    static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";
    static final String KEY_LAST_SHOWN = "lastshown";
    /**
     * Milliseconds in one day, in long so that large intervals cannot overflow int.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences preferences;
    private final long intervalDays;
    /**
     * Created lazily and then shared, so caller puts and shouldShow's puts go into one editor.
     * shouldShow's commit also saves any pending caller changes.
     */
    private SharedPreferences.Editor editor;

    ReminderState(SharedPreferences preferences, long intervalDays) {
        this.preferences = preferences;
        this.intervalDays = intervalDays;
    }

    /** True when the prompt may show now; then records now as the last time shown. */
    public boolean shouldShow() {
        long now = System.currentTimeMillis();
        // Without the flag the prompt always shows.
        if (preferences.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            // The default of 0 means a missing time is always older than the interval.
            long lastShown = preferences.getLong(KEY_LAST_SHOWN, 0);
            // With a 3-day interval and the prompt last shown 2 days ago, it stays hidden. An
            // interval of 0 never hides it.
            if (now - lastShown < intervalDays * DAY_MILLIS) {
                return false;
            }
            // The flag is cleared in the shared editor and saved by the commit below.
            getEditor().putBoolean(KEY_DONT_SHOW_AGAIN, false);
        }
        // commit writes synchronously, so the new time holds before the prompt appears.
        getEditor().putLong(KEY_LAST_SHOWN, now).commit();
        return true;
    }

    /** The one editor of these preferences; the same object on every call. */
    public SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
