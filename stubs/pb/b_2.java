// Adapter: obfuscated name for dagger.internal.Preconditions; delegates to Dagger.
package pb;

import dagger.internal.Preconditions;

public final class b_2 {
    private b_2() {
    }

    // checkNotNull(reference)
    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    // checkNotNull(reference, errorMessage)
    public static <T> T c(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    // checkBuilderRequirement(requirement, clazz)
    public static <T> void a(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
