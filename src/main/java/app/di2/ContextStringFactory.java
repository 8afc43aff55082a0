package app.di2;

import android.content.Context;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextStringFactory implements o4.b_2 {
  private final Provider contextProvider;

  public ContextStringFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStringFactory create(Provider contextProvider) {
    return new ContextStringFactory(contextProvider);
  }

  public static String provideString(Context context) {
    // A null from StoreModule.stringFromContext fails this check with the given message.
    return (String) o4.d_2.c(StoreModule.stringFromContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    // The Context is read from the provider on every call, not cached here.
    return provideString((Context) contextProvider.get());
  }
}
