package com.beltadex.android.gpstracker.users;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import api.DeviceApi;
import io.reactivex.Observable;
import server.TrackingServer;

/** A user logged in through the app's DeviceApi and stored as the login screen stores it; screens started as that user. */
final class LoggedIn {
    private LoggedIn() {
    }

    static FOXT_GPSTrackerApplication app() {
        return (FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication();
    }

    static Gson gson() {
        return app().getAppComponent().gson();
    }

    static DeviceApi api() {
        return app().getAppComponent().deviceApi();
    }

    @SuppressWarnings("unchecked")
    static <T> T call(Object stream) {
        return ((Observable<T>) stream).blockingFirst();
    }

    static User as(String username, String password) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        User user = call(api().login(credential));
        ReportsConfigStore.saveUser(user);
        AppStates states = new AppStates();
        states.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(states);
        return user;
    }

    static <A extends Activity> A start(Class<A> screen, Object data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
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
        for (TrackingServer.Request r : all.subList(since, all.size())) {
            if ((r.method() + " " + r.path().substring("/api/".length())).startsWith(call)) {
                out.add(r);
            }
        }
        return out;
    }

    static int mark() {
        return TestServer.get().getRequests().size();
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
