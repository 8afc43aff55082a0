/*
 * Static store for the app's saved state, written as JSON strings to the "reports_config"
 * preferences. put removes a key on null, saves a String as-is and turns any other object into
 * JSON with the app's Gson. get turns a stored string back into its class, or makes a new instance
 * through the no-argument constructor when nothing is stored. Session, token and support number
 * are raw strings and are read directly. init must run before any other call, or the static fields
 * are still null.
 */
package com.beltadex.android.gpstracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltadex.android.gpstracker.mvp.model.ReportsConfig;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.mvp.model.utils.GoogleMapConfig;
import com.beltadex.android.gpstracker.mvp.model.FcmTokenData;
import com.google.gson.Gson;

/**
 * The app's persistent store: the logged-in user and the server session, app states, command PIN, FCM token data, map and
 * report settings and the support number, kept as JSON in SharedPreferences. The application calls
 * init once; a value never saved reads as an empty object, never null (the support number reads null).
 */
public class ReportsConfigStore {
    /**
     * Null until init, so any earlier call fails with a NullPointerException.
     */
    private static SharedPreferences preferences;
    /**
     * The app's Gson, used both ways so saved JSON reads back with the same settings.
     */
    private static Gson gson;

    public static void init(Context context, Gson appGson) {
        preferences = context.getSharedPreferences("reports_config", Context.MODE_PRIVATE);
        gson = appGson;
    }

    private static void put(String key, Object value) {
        if (value == null) {
            // Removing the key makes the next get return a fresh empty instance.
            preferences.edit().remove(key).apply();
        } else {
            // Strings skip JSON so the session and support number can be read back with getString.
            preferences.edit().putString(key, value instanceof String ? (String) value : gson.toJson(value)).apply();
        }
    }

    private static <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            try {
                // The class needs an accessible no-argument constructor; otherwise this throws
                // IllegalStateException.
                return type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Called only when a value is stored, so the result comes from that JSON.
        return gson.fromJson(json, type);
    }

    public static void saveUser(User user) {
        put("user", user);
    }

    public static User getUser() {
        return get("user", User.class);
    }

    public static void clearUser(Object unused) {
        // The argument is ignored; the user always becomes the empty default.
        put("user", null);
    }

    public static void clearSession(Object unused) {
        // The argument is ignored; getSession then returns null.
        put("session", null);
    }

    /** The server's session cookies, one a line; null when none is stored. */
    public static String getSession() {
        return preferences.getString("session", null);
    }

    public static void saveSession(String cookies) {
        put("session", cookies);
    }

    public static void saveAppStates(AppStates appStates) {
        put("appStates", appStates);
    }

    public static AppStates getAppStates() {
        return get("appStates", AppStates.class);
    }

    public static CommandPinConfig getCommandPinConfig() {
        return get("commandPinConfig", CommandPinConfig.class);
    }

    public static void saveCommandPinConfig(CommandPinConfig commandPinConfig) {
        put("commandPinConfig", commandPinConfig);
    }

    public static void saveFcmTokenData(FcmTokenData fcmTokenData) {
        put("fcmTokenData", fcmTokenData);
    }

    public static FcmTokenData getFcmTokenData() {
        return get("fcmTokenData", FcmTokenData.class);
    }

    public static void saveGoogleMapConfig(GoogleMapConfig googleMapConfig) {
        put("googleMapConfig", googleMapConfig);
    }

    public static void save(ReportsConfig reportsConfig) {
        put("reportsConfig", reportsConfig);
    }

    public static ReportsConfig getReportsConfig() {
        return get("reportsConfig", ReportsConfig.class);
    }

    public static void saveToken(String token) {
        // Kept as a raw string under "token".
        put("token", token);
    }

    public static void saveSupportDetails(String supportNumber) {
        // null removes the stored number.
        put("supportDetails", supportNumber);
    }

    public static String getSupportDetails() {
        // Unlike the object getters, this gives null when nothing is stored.
        return preferences.getString("supportDetails", null);
    }
}
