/*
 * Supplies a String for injection: get() pulls a Context from the held provider and passes it to
 * provideString, which calls StoreModule.stringFromContext and rejects a null result through
 * Preconditions.checkNotNull with the message shown.
 */
package app.di2;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextStringFactory implements Factory {
  private final Provider contextProvider;

  public ContextStringFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStringFactory create(Provider contextProvider) {
    return new ContextStringFactory(contextProvider);
  }

  public static String provideString(Context context) {
    return Preconditions.checkNotNull(StoreModule.stringFromContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    // The provider's value is cast to Context here, so a provider of another type throws
    // ClassCastException on every get(); nothing is cached between calls.
    return provideString((Context) contextProvider.get());
  }
}
