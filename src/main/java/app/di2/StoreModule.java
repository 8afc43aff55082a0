/*
 * Derives the session store's name from the Context's package name, so each app package gets its
 * own store.
 */
package app.di2;

import android.content.Context;

/**
 * Module of the session store: the store is named after the app's package.
 */
public final class StoreModule {
    private StoreModule() {
    }

    public static String stringFromContext(Context context) {
        return context.getPackageName();
    }
}
