package app.di2;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerFactory implements o4.b_2 {
  private final yc.a_2 contextProvider;

  private final yc.a_2 nameProvider;

  private final yc.a_2 versionProvider;

  public TrackerFactory(yc.a_2 contextProvider, yc.a_2 nameProvider,
      yc.a_2 versionProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.versionProvider = versionProvider;
  }

  public static TrackerFactory create(yc.a_2 contextProvider,
      yc.a_2 nameProvider, yc.a_2 versionProvider) {
    return new TrackerFactory(contextProvider, nameProvider, versionProvider);
  }

  public static Tracker newTracker(Context context, String name, int version) {
    // Creates a new Tracker on every call, with no caching.
    return new Tracker(context, name, version);
  }

  @Override
  public Tracker get() {
    // The Integer version is unboxed to int, so a null version throws NullPointerException.
    return newTracker((Context) contextProvider.get(), (String) nameProvider.get(), (Integer) versionProvider.get());
  }
}
