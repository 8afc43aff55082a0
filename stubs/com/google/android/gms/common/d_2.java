// Adapter: obfuscated name for com.google.android.gms.common.GoogleApiAvailability. The stand-in services
// are always there: h (isGooglePlayServicesAvailable) answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** getInstance */
    public static d_2 o() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable */
    public int h(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
