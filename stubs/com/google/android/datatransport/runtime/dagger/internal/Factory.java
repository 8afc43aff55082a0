// Stand-in for the datatransport runtime's shaded dagger.internal.Factory (Google Maven only): a Provider.
package com.google.android.datatransport.runtime.dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
