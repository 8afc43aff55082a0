// Stand-in for the datatransport runtime's shaded dagger.internal.Factory (Google Maven only): a Provider.
package o4;

import javax.inject.Provider;

public interface b_2<T> extends Provider<T> {
}
