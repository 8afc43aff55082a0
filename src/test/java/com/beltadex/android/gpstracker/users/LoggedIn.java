/*
 * Shared test helpers built on UserSession and the test server. as logs in, and start builds a
 * screen through its whole setup, optionally with an object as JSON under the "data" extra. mark
 * and requests slice the server's request log, so a test only sees what was sent after a chosen
 * point. texts walks a view tree and gathers the visible texts, which the list and dialog checks
 * compare.
 */
package com.beltadex.android.gpstracker.users;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.UserSession;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import api.DeviceApi;
import server.TrackingServer;

/** Screens started as the user logged in (UserSession), and what the server stand-in received meanwhile. */
final class LoggedIn {
    /**
     * Only static helpers; no instances.
     */
    private LoggedIn() {
    }

    static FOXT_GPSTrackerApplication app() {
        return (FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication();
    }

    static Gson gson() {
        // Uses the app's own Gson from its component, so the JSON put in "data" matches what the
        // app parses.
        return app().getAppComponent().gson();
    }

    static DeviceApi api() {
        return UserSession.api();
    }

    static <T> T call(Object stream) {
        return UserSession.call(stream);
    }

    static User as(String username, String password) {
        return UserSession.login(username, password);
    }

    /**
     * setup runs the screen up to resumed; settle then lets its first loads finish before the
     * screen is returned.
     */
    static <A extends Activity> A start(Class<A> screen, Object data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null data object leaves the extra out entirely.
        if (data != null) {
            intent.putExtra("data", gson().toJson(data));
        }
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** The requests received since "since" (a count from TestServer.get().getRequests().size()) whose "METHOD path" starts with call. */
    static List<TrackingServer.Request> requests(int since, String call) {
        List<TrackingServer.Request> all = TestServer.get().getRequests(), out = new ArrayList<>();
        // since must lie between zero and the log size, or subList throws; a value from mark
        // always does.
        for (TrackingServer.Request r : all.subList(since, all.size())) {
            // Skips the length of "/api/" in the path, so "DELETE /api/notifications/7" becomes
            // "DELETE notifications/7" and matches the prefix "DELETE notifications/".
            if ((r.method() + " " + r.path().substring("/api/".length())).startsWith(call)) {
                out.add(r);
            }
        }
        return out;
    }

    static int mark() {
        // The current length of the request log; pass it to requests later to see only newer
        // requests.
        return TestServer.get().getRequests().size();
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE, whether GONE or INVISIBLE, is skipped with all its children,
        // even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and text fields are TextViews too, so their texts are gathered as well.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in their index order, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
