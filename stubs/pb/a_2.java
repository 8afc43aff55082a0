// Adapter: obfuscated name for dagger.internal.DoubleCheck; a() = DoubleCheck.provider (the value is made once, then kept).
package pb;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class a_2 {
    private a_2() {
    }

    public static <T> Provider<T> a(Provider<T> delegate) {
        javax.inject.Provider<T> provider = DoubleCheck.provider(delegate);
        return provider::get;
    }
}
