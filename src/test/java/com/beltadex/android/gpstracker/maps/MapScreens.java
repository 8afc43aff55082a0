/*
 * Opens the map screens the way their callers do, for a user logged in to the test server, and
 * gives the tests small views into them. A test first logs in, which stores the user and app
 * states; then opens or starts a screen, which records its controller so closeAll can destroy it
 * after the test; then drives it through click, pickRow, clickText and button, each followed by a
 * settle. The map, text, dialog and request helpers read back what the screen drew, showed and
 * sent, and phoneAt must be called before a screen opens for that screen to see the permission and
 * location.
 */
package com.beltadex.android.gpstracker.maps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.Screens;
import com.beltadex.android.gpstracker.TestServer;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.android.gms.maps.MapProbe;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.di.AppComponent;
import in.beltadex.beltadex.gpstracker.R;
import io.reactivex.Observable;

/** The map screens as their callers start them, for a user logged in against the server stand-in. */
final class MapScreens {
    /**
     * Controllers of every screen started during a test, in start order; closeAll empties it, so
     * each test starts with none.
     */
    private static final List<ActivityController<?>> started = new java.util.ArrayList<>();

    private MapScreens() {
    }

    static AppComponent graph() {
        return ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @SuppressWarnings("unchecked")
    static <T> T call(Object stream) {
        return ((Observable<T>) stream).blockingFirst();
    }

    /** Logs in (the session cookie) and stores the user and app states as the login screen does. */
    static User login(String username, String password) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        // The login call makes the API client hold the session cookie, which later calls in the
        // same test depend on.
        User user = call(graph().deviceApi().login(credential));
        ReportsConfigStore.saveUser(user);
        AppStates states = new AppStates();
        states.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(states);
        return user;
    }

    /** The device as the server sends it. */
    static <D> D device(User user, long deviceId) {
        // Asks for a single device id and returns the first result; an unknown id gives an empty
        // list and get(0) throws.
        List<D> devices = call(graph().deviceApi().getDevices(true, user.getId(), Collections.singletonList(deviceId), null, null, null));
        return devices.get(0);
    }

    /** Starts the screen with "data" (and "ex_data") as BaseActivity2.startActivityWithGson puts them. */
    static <A extends Activity> A open(Class<A> screen, Object data, Object exData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (data != null) {
            // Serialised with the app's own Gson using the value's runtime class, so subclass
            // fields survive as the screen reads them back.
            intent.putExtra("data", graph().gson().toJson(data, data.getClass()));
        }
        if (exData != null) {
            intent.putExtra("ex_data", graph().gson().toJson(exData, exData.getClass()));
        }
        return start(screen, intent);
    }

    /** Starts the screen with this intent; closeAll ends it (its live updates stop with it). */
    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and becoming visible before
        // the settle lets its first requests finish.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        Screens.settle();
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : started) {
            // Pause, stop and destroy in lifecycle order, so the screen's own teardown runs and
            // its timers and subscriptions end.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Settles again (a few times at most) until the condition holds, for answers slow to come. */
    static void settleUntil(java.util.function.BooleanSupplier condition) {
        // At most ten settles; if the condition never holds the loop just ends, and the assertion
        // that follows reports the failure.
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            Screens.settle();
        }
    }

    /** The location permission held and the phone's GPS fix here, as screens opened next find them. */
    static void phoneAt(double latitude, double longitude) {
        // The permission and last known GPS fix belong to the application, so they hold for every
        // screen opened afterwards in this test run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(latitude);
        phone.setLongitude(longitude);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
    }

    static MapProbe map(FragmentActivity activity) {
        // The probe wraps the view of the map fragment found by the map id; a screen without that
        // fragment makes getView throw.
        return MapProbe.of(activity.getSupportFragmentManager().findFragmentById(R.id.map).getView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    /** The requests the server stand-in received whose path ends so, as "METHOD path?query body". */
    static List<String> requests(String pathEnd) {
        // Each request is flattened to "METHOD path?query body" so tests can check query
        // parameters and JSON bodies with plain contains.
        return TestServer.get().getRequests().stream().filter(r -> r.path().endsWith(pathEnd))
                .map(r -> r.method() + " " + r.path() + "?" + r.query() + " " + r.body()).collect(Collectors.toList());
    }

    /** The latest of those requests. */
    static String last(String pathEnd) {
        List<String> all = requests(pathEnd);
        if (all.isEmpty()) {
            // Fails with the path instead of an index error when nothing was sent there.
            throw new AssertionError("no request to " + pathEnd);
        }
        return all.get(all.size() - 1);
    }

    static Dialog dialog() {
        // The most recently shown dialog, whichever screen showed it; helpers below act on it.
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest (alert) dialog. */
    static void button(int which) {
        ((android.app.AlertDialog) dialog()).getButton(which).performClick();
        Screens.settle();
    }

    /** Taps the row with this text in the latest dialog's list. */
    static void pickRow(String label) {
        // Uses the first ListView found in the dialog and compares each item's String.valueOf with
        // the label exactly.
        ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                Screens.settle();
                return;
            }
        }
        // Lists all rows in the error so a wrong label shows what the dialog offered instead.
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        throw new AssertionError("no row " + label + " in " + rows);
    }

    /** Clicks the view showing this text in the latest dialog. */
    static void clickText(String text) {
        View view = withText(dialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text);
        }
        view.performClick();
        Screens.settle();
    }

    static View withText(View view, String text) {
        // Depth-first search returning the first TextView, buttons included, whose full text
        // equals the given one; partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <V extends View> V find(View view, Class<V> type) {
        // Depth-first, so the outermost and then earliest child of that type wins, and null comes
        // back when none exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent nextStarted(Activity activity) {
        // Pops the next activity the screen started, so a second call returns the one after it or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
