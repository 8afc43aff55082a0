/*
 * Keeps the session's server name in a static field for every screen of the process.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.Context;

import di.PreferencesProvider;

/**
 * Keeps the name of the server the session runs on (the "nsublnk" the dashboard receives with the
 * user's devices state) so that other screens can show it, e.g. in the credentials a user shares.
 */
public class SessionInitializer {
    /**
     * "" until init, and reset by each later init.
     */
    private static String serverName = "";

    public static void init(Context context, PreferencesProvider graph, String nsublnk) {
        // A null name is stored as "", so getServerName never returns null.
        serverName = nsublnk == null ? "" : nsublnk;
    }

    public static String getServerName() {
        return serverName;
    }
}
