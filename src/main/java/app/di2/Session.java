package app.di2;

import javax.inject.Provider;

/**
 * A session store built from two clocks, its settings, its database and a provider of session ids.
 */
public class Session {
    final w4.a_2 wallClock;
    final w4.a_2 clock;
    final StoreConfig config;
    final Tracker tracker;
    final Provider sessionIdProvider;

    public Session(w4.a_2 wallClock, w4.a_2 clock, StoreConfig config, Tracker tracker, Provider sessionIdProvider) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.tracker = tracker;
        this.sessionIdProvider = sessionIdProvider;
    }
}
