/*
 * Shared helpers for the dashboard tests. logIn gets a User through the app component's deviceApi
 * and stores it, with the login-displayed flag, as a finished login would. start builds and keeps
 * activities so that closeScreens can tear them all down after a test. count and last search the
 * TestServer request log by a "METHOD path?query" line. The screens list is static and shared
 * across tests, so closeScreens must run after every test that calls start.
 */
package com.beltadex.android.gpstracker.dashboard;

import android.app.Activity;
import android.content.Intent;

import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import server.TrackingServer;

/** Test helpers: a stored session (logged in through the app graph's DeviceApi), the screens a test starts, and the server's request log. */
final class Session {
    /**
     * Holds every controller start has created, in start order, until closeScreens empties it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private Session() {
    }

    /**
     * login is cast to Observable<User>. blockingFirst waits for the server's answer and rethrows
     * a failed call, so a refused login fails here and nothing is saved.
     */
    @SuppressWarnings("unchecked")
    static User logIn(String username, String password) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        User user = ((Observable<User>) ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().deviceApi().login(credential)).blockingFirst();
        ReportsConfigStore.saveUser(user);
        // A new AppStates with only the login flag set replaces whatever app state was stored
        // before.
        AppStates appStates = new AppStates();
        appStates.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(appStates);
        return user;
    }

    /** Starts a screen (create, start, resume), lets its calls answer, and keeps it for closeScreens. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The controller is added to screens before settling, so the screen is still torn down
        // after the test even if settle throws.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        Screens.settle();
        return controller.get();
    }

    /** Pauses and destroys the screens a test started, so none keeps polling the server into the next test. */
    static void closeScreens() {
        for (ActivityController<?> controller : screens) {
            // Pause, stop and destroy run in lifecycle order, which assumes setup already took
            // each screen to resumed.
            controller.pause().stop().destroy();
        }
        screens.clear();
    }

    /** Ends the session on the server side only (the app keeps its cookie, which the server then refuses). */
    @SuppressWarnings("unchecked")
    static void logOutOnServer() {
        ((Observable<Object>) ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().deviceApi().logout(new com.beltadex.android.gpstracker.mvp.model.LogoutData())).blockingFirst();
    }

    /** How many requests the server received so far whose "METHOD path?query" contains text. */
    static long count(String text) {
        // Uses a substring match, so a path given without a query also counts requests that had a
        // query string appended.
        return TestServer.get().getRequests().stream().filter(r -> line(r).contains(text)).count();
    }

    /** The last request whose "METHOD path?query" contains text, or null. */
    static TrackingServer.Request last(String text) {
        TrackingServer.Request found = null;
        // Scans the whole log and overwrites found on each match, so the newest match wins.
        for (TrackingServer.Request r : TestServer.get().getRequests()) {
            if (line(r).contains(text)) {
                found = r;
            }
        }
        return found;
    }

    private static String line(TrackingServer.Request r) {
        // A GET to /api/session with query a=1 becomes "GET /api/session?a=1"; a null query adds
        // no question mark.
        return r.method() + " " + r.path() + (r.query() == null ? "" : "?" + r.query());
    }
}
