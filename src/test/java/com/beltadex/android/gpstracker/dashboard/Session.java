package com.beltadex.android.gpstracker.dashboard;

import com.beltadex.android.gpstracker.FOXT_GPSTrackerApplication;
import com.beltadex.android.gpstracker.mvp.model.LoginCredential;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;

/** Logs in through the app graph's DeviceApi (the session cookie) and stores the user as the login screen does. */
final class Session {
    private Session() {
    }

    @SuppressWarnings("unchecked")
    static User logIn(String username, String password) {
        LoginCredential credential = new LoginCredential();
        credential.setUsername(username);
        credential.setPassword(password);
        User user = ((Observable<User>) ((FOXT_GPSTrackerApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().deviceApi().login(credential)).blockingFirst();
        ReportsConfigStore.saveUser(user);
        AppStates appStates = new AppStates();
        appStates.setLoginDisplayed(true);
        ReportsConfigStore.saveAppStates(appStates);
        return user;
    }
}
