package app.di2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionFactory implements o4.b_2 {
  private final yc.a_2 contextProvider;

  private final yc.a_2 reportStoreProvider;

  private final yc.a_2 cfgProvider;

  private final yc.a_2 trackerProvider;

  private final yc.a_2 sessionIdProvider;

  public SessionFactory(yc.a_2 contextProvider,
      yc.a_2 reportStoreProvider, yc.a_2 cfgProvider,
      yc.a_2 trackerProvider, yc.a_2 sessionIdProvider) {
    this.contextProvider = contextProvider;
    this.reportStoreProvider = reportStoreProvider;
    this.cfgProvider = cfgProvider;
    this.trackerProvider = trackerProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  public static SessionFactory create(yc.a_2 contextProvider,
      yc.a_2 reportStoreProvider, yc.a_2 cfgProvider,
      yc.a_2 trackerProvider, yc.a_2 sessionIdProvider) {
    return new SessionFactory(contextProvider, reportStoreProvider, cfgProvider, trackerProvider, sessionIdProvider);
  }

  public static Session newSession(w4.a_2 context, w4.a_2 reportStore,
      Object cfg, Object tracker, yc.a_2 sessionIdProvider) {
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
