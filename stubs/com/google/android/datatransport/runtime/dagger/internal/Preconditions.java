// Stand-in for the datatransport runtime's shaded dagger.internal.Preconditions; checkNotNull(reference, message) is done by Dagger's.
package com.google.android.datatransport.runtime.dagger.internal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
