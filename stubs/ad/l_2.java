// Adapter: obfuscated name for kotlin.collections.CollectionsKt; B = first(list), H = last(list), from kotlin-stdlib.
package ad;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    public static <T> T B(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T H(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
