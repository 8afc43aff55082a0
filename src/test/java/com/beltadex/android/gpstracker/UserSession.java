/*
 * Test helpers around the app's own DeviceApi, taken from the application's component. call blocks
 * on the first item an Observable emits. login posts the credentials, stores the returned user and
 * marks the login screen as shown, as the app does after a sign-in.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import org.robolectric.RuntimeEnvironment;

import api.DeviceApi;
import io.reactivex.Observable;

/** Logs a seed user in through the app graph's DeviceApi (session cookie) and stores it as the app does. */
public final class UserSession {
    private UserSession() {
    }

    public static DeviceApi api() {
        return ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication()).getAppComponent().deviceApi();
    }

    @SuppressWarnings("unchecked")
    public static <T> T call(Object stream) {
        // The cast is unchecked, so anything that is not an Observable fails here with
        // ClassCastException; an error answer is thrown by blockingFirst.
        return ((Observable<T>) stream).blockingFirst();
    }

    public static User login(String username, String password) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        User user = call(api().login(credential));
        // The user is stored in the app's config, so screens opened afterwards see this user.
        ReportsConfigStore.saveUser(user);
        AppStates states = ReportsConfigStore.getAppStates();
        states.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(states);
        return user;
    }
}
