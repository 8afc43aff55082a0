/*
 * Helpers shared by the device tests. They log a user in through the app's own DeviceApi, start
 * screens with JSON extras as their callers do, and read back what the tests check. Both the API
 * and Gson come from the running application's component, so tests and screens use the same client
 * and serializer. The server's request log is read through mark and since: mark records its
 * current size, and since formats only the requests that came after it. texts and find walk a view
 * tree depth first, which is how tests read lists and dialogs.
 */
package com.beltadex.android.gpstracker.devices;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import api.DeviceApi;
import io.reactivex.Observable;
import server.TrackingServer;

/** A user logged in through the app's DeviceApi and stored as the login screen stores it; screens started as their callers start them. */
final class Session {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Session() {
    }

    static DeviceApi api() {
        return ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().deviceApi();
    }

    static Gson gson() {
        return ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().gson();
    }

    /**
     * Takes an Object so that callers don't need to cast the API's return types; it must be an
     * Observable, and blockingFirst waits for the first item and rethrows the stream's error.
     */
    @SuppressWarnings("unchecked")
    static <T> T call(Object stream) {
        return ((Observable<T>) stream).blockingFirst();
    }

    /**
     * The password is the username plus "123", for example "admin" becomes "admin123". The user
     * and the app states saved here are what screens read as the logged-in session, so this must
     * run before a screen starts.
     */
    static User login(String username) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(username + "123");
        User user = call(api().login(credential));
        ReportsConfigStore.saveUser(user);
        AppStates states = new AppStates();
        states.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(states);
        return user;
    }

    /** A new device of the logged-in user, so a test that changes it changes nothing others rely on. */
    static Device newDevice(String name, String uniqueId) {
        Device device = new Device();
        device.setName(name);
        device.setUniqueId(uniqueId);
        return call(api().createDevice(device));
    }

    /**
     * Asks for just one device id, so the list holds at most that device.
     */
    static List<Device> devices(long userId, long deviceId) {
        return call(api().getDevices(true, userId, Collections.singletonList(deviceId), null, null, null));
    }

    /**
     * Strings are put in as they are and other objects as JSON from the app's Gson; a null
     * argument leaves that extra out of the intent.
     */
    static Intent intent(Class<? extends Activity> screen, Object data, Object exData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (data != null) {
            intent.putExtra("data", data instanceof String ? (String) data : gson().toJson(data));
        }
        if (exData != null) {
            intent.putExtra("ex_data", exData instanceof String ? (String) exData : gson().toJson(exData));
        }
        return intent;
    }

    /**
     * setup takes the screen through create, start and resume, and settle then runs the work those
     * steps queued.
     */
    static <A extends Activity> A start(Class<A> screen, Object data, Object exData) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent(screen, data, exData)).setup();
        Screens.settle();
        return controller.get();
    }

    /** The requests the server received since mark, as "METHOD path body". */
    static List<String> since(int mark) {
        // Each line is the method, the path without its first five characters, a "?" and the query
        // when there is one, and the body, for example "PUT android/calculateFuelReadings?key=fuel
        // ...".
        List<TrackingServer.Request> all = TestServer.get().getRequests();
        return all.subList(mark, all.size()).stream()
                .map(r -> r.method() + " " + r.path().substring(5) + (r.query() == null ? "" : "?" + r.query()) + " " + r.body())
                .collect(Collectors.toList());
    }

    /** The first view of a type under root, depth first. */
    static <V extends View> V find(View root, Class<V> type) {
        // The root itself is checked first, so a root of the wanted type is returned at once.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under the root has that type.
        return null;
    }

    /** The texts under a view, in layout order, joined by "|". */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Only visible TextViews add text, but the children of a hidden group are still visited.
        // Edit fields are TextViews too, so their text is included, and every text ends with '|',
        // for example "10.0 = 5.0 L|20.0 = 12.0 L|".
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.append(((TextView) root).getText()).append('|');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts of the dialog shown last. */
    static String dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The row view of a list at a position. */
    static View row(RecyclerView list, int position) {
        // A position that has not been laid out has no view holder, so calling this throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The current size of the request log, which is the index since starts from.
     */
    static int mark() {
        return TestServer.get().getRequests().size();
    }
}
