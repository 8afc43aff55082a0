/*
 * Two helpers for the main looper. settle idles the looper repeatedly, with short sleeps in
 * between, so answers that arrive on other threads get posted and run. forgetFileRoots clears
 * FileProvider's private static cache by reflection.
 */
package com.beltadex.android.gpstracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Lets the app's calls to the server stand-in answer: runs the main looper until nothing new arrives. */
public final class Screens {
    private Screens() {
    }

    /**
     * Robolectric gives each test new folders, while FileProvider keeps the roots it first read in a
     * static cache: a test that opens a downloaded file starts with the cache empty.
     */
    public static void forgetFileRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void settle() {
        // Forty rounds of 25 ms give the server about one second in all before the final idle; an
        // answer slower than that is missed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops waiting early.
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
