/*
 * Builds a new Session on each get() from five inputs. get() reads the first two providers and
 * casts both values to Clock, reads cfg and tracker as plain Objects, and passes sessionIdProvider
 * on without calling it, so Session decides when to resolve it. newSession then casts cfg to
 * StoreConfig and tracker to Tracker before calling the constructor.
 */
package app.di2;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionFactory implements Factory {
  private final Provider contextProvider;

  private final Provider reportStoreProvider;

  private final Provider cfgProvider;

  private final Provider trackerProvider;

  private final Provider sessionIdProvider;

  public SessionFactory(Provider contextProvider,
      Provider reportStoreProvider, Provider cfgProvider,
      Provider trackerProvider, Provider sessionIdProvider) {
    this.contextProvider = contextProvider;
    this.reportStoreProvider = reportStoreProvider;
    this.cfgProvider = cfgProvider;
    this.trackerProvider = trackerProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  public static SessionFactory create(Provider contextProvider,
      Provider reportStoreProvider, Provider cfgProvider,
      Provider trackerProvider, Provider sessionIdProvider) {
    return new SessionFactory(contextProvider, reportStoreProvider, cfgProvider, trackerProvider, sessionIdProvider);
  }

  // cfg and tracker arrive as Object and are cast here, so a provider yielding the wrong type
  // throws ClassCastException on this call rather than inside get().
  public static Session newSession(Clock context, Clock reportStore,
      Object cfg, Object tracker, Provider sessionIdProvider) {
    return new Session(context, reportStore, (StoreConfig) cfg, (Tracker) tracker, sessionIdProvider);
  }

  @Override
  public Session get() {
    // Four providers are read once per call and the fifth is passed through unread; two calls give
    // two separate Session objects.
    return newSession((Clock) contextProvider.get(), (Clock) reportStoreProvider.get(), cfgProvider.get(), trackerProvider.get(), sessionIdProvider);
  }
}
