package app.di2;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionFactory implements o4.b_2 {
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

  public static Session newSession(w4.a_2 context, w4.a_2 reportStore,
      Object cfg, Object tracker, Provider sessionIdProvider) {
    // cfg and tracker are cast here, so an object of the wrong type throws ClassCastException.
    return new Session(context, reportStore, (StoreConfig) cfg, (Tracker) tracker, sessionIdProvider);
  }

  @Override
  public Session get() {
    // The session id provider itself is passed, not its value, so no id is read here. Each call
    // builds a new Session.
    return newSession((w4.a_2) contextProvider.get(), (w4.a_2) reportStoreProvider.get(), cfgProvider.get(), trackerProvider.get(), sessionIdProvider);
  }
}
