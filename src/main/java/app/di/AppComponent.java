/*
 * Exposes the shared Gson, Picasso, DeviceApi and UserStore that screen components draw on;
 * AppComponentImpl hands out one instance of each per graph.
 */
package app.di;

import com.google.gson.Gson;

import api.DeviceApi;
import di.PreferencesProvider;
import di.UserStore;

/**
 * The app graph every component builds on: one Gson, one Picasso and one DeviceApi for the whole app.
 */
public interface AppComponent extends PreferencesProvider {
    Gson gson();

    com.squareup.picasso.Picasso picasso();

    DeviceApi deviceApi();

    UserStore userStore();
}
