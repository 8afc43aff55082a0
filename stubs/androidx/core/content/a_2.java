// Adapter: obfuscated name for androidx.core.content.ContextCompat (core 1.6.0); c = getColor.
package androidx.core.content;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
