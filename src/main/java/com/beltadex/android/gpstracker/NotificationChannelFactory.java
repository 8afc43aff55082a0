/*
 * Wraps the NotificationChannel constructor, which Android provides from API level 26, to build a
 * channel from id, name and importance.
 */
package com.beltadex.android.gpstracker;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String id, CharSequence channelName, int importance) {
        return new NotificationChannel(id, channelName, importance);
    }
}
