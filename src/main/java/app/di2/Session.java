/*
 * Holds the collaborators of a session store, all fixed at construction: two Clock sources, the
 * settings, the SQLite helper and a javax.inject Provider of session ids. The fields are
 * package-private, so classes in app.di2 read them directly.
 */
package app.di2;

import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

/**
 * A session store built from two clocks, its settings, its database and a provider of session ids.
 */
public class Session {
    final Clock wallClock;
    final Clock clock;
    final StoreConfig config;
    final Tracker tracker;
    final Provider sessionIdProvider;

    public Session(Clock wallClock, Clock clock, StoreConfig config, Tracker tracker, Provider sessionIdProvider) {
        this.wallClock = wallClock;
        this.clock = clock;
        this.config = config;
        this.tracker = tracker;
        this.sessionIdProvider = sessionIdProvider;
    }
}
