/*
 * Makes a new Tracker on each get() from a Context, a String name and an int version, each read
 * from its own provider and cast to that type; the static newTracker does the construction on its
 * own.
 */
package app.di2;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackerFactory implements Factory {
  private final Provider contextProvider;

  private final Provider nameProvider;

  private final Provider versionProvider;

  public TrackerFactory(Provider contextProvider, Provider nameProvider,
      Provider versionProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.versionProvider = versionProvider;
  }

  public static TrackerFactory create(Provider contextProvider,
      Provider nameProvider, Provider versionProvider) {
    return new TrackerFactory(contextProvider, nameProvider, versionProvider);
  }

  public static Tracker newTracker(Context context, String name, int version) {
    return new Tracker(context, name, version);
  }

  @Override
  public Tracker get() {
    // The version value is cast to Integer and unboxed for the int parameter, so a null version
    // throws NullPointerException and a non-Integer throws ClassCastException.
    return newTracker((Context) contextProvider.get(), (String) nameProvider.get(), (Integer) versionProvider.get());
  }
}
