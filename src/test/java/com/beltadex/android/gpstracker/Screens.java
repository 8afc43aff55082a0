package com.beltadex.android.gpstracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Lets the app's calls to the server stand-in answer: runs the main looper until nothing new arrives. */
public final class Screens {
    private Screens() {
    }

    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
