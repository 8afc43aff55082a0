// Stand-in for the datatransport runtime's shaded dagger.internal.Preconditions; c() = checkNotNull(reference, message), done by Dagger's.
package o4;

import dagger.internal.Preconditions;

public final class d_2 {
    private d_2() {
    }

    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
