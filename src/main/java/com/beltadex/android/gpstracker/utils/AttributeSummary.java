/*
 * Builds an optional title-and-value pair for a position from its alarm attribute only, turning
 * the raw alarm text into a display label through EventTypeLabels.getLabel.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.Context;

import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;

/** A one-line summary of a position's notable attribute, shown in place of the ping line. */
public final class AttributeSummary {

    private AttributeSummary() {
    }

    /** An active alarm ("alarm" attribute) as title "Alarm" and its label; null when there is none. */
    public static Summary build(Context context, User user, Position position) {
        if (position == null) {
            return null;
        }
        String alarm = position.getString("alarm");
        // An empty alarm string is treated the same as a missing one, so the caller gets null.
        if (alarm == null || alarm.isEmpty()) {
            return null;
        }
        return new Summary("Alarm", EventTypeLabels.getLabel(alarm));
    }

    /**
     * Immutable title-and-value pair; both parts are fixed at construction.
     */
    public static class Summary {

        private final String title;
        private final String value;

        public Summary(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
