/*
 * Holds one AppComponentImpl, made in onCreate, and returns that same instance from all three
 * getters, so a screen that asks under any of the three names gets the same graph.
 */
package com.beltadex.android.gpstracker;

import android.app.Application;

import app.di.AppComponentImpl;

/**
 * Builds the app graph once; every screen reads it under the name it knows.
 */
public class FOXT_GPSTrackerApplication extends Application {
    private AppComponentImpl appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here, not in the field declaration, because the component takes this application;
        // each getter returns null if it is called before onCreate has run.
        appComponent = new AppComponentImpl(this);
    }

    public AppComponentImpl getAppComponent() {
        return appComponent;
    }

    public AppComponentImpl getApplicationComponent() {
        return appComponent;
    }

    public AppComponentImpl getAppGraph() {
        return appComponent;
    }
}
